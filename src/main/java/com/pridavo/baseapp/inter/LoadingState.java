/*
 * Three loading states for a screen: loading, empty, or none.
 */
package com.pridavo.baseapp.inter;

public enum LoadingState {
	STATE_LOADING,
	STATE_EMPTY,
	STATE_NULL,
}
