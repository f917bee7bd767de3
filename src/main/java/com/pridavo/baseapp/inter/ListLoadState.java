/*
 * Three load states for a list: loading, finished, or none.
 */
package com.pridavo.baseapp.inter;

public enum ListLoadState {
	STATE_LOADING,
	STATE_FINISH,
	STATE_NULL
}
