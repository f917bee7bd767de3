/*
 * Empty base type that bounds the holder in IBaseAdapter and that PBaseAdapter casts view tags to.
 */
package com.pridavo.baseapp.adapter.listviewadapter;

public abstract class BaseViewHolder {
}
