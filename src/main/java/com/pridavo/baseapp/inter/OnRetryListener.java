/*
 * Callback with no arguments, run for a retry action.
 */
package com.pridavo.baseapp.inter;

public interface OnRetryListener {
	void onRetry();
}
