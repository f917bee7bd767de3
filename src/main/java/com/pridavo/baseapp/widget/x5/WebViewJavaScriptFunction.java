/*
 * Declares a single callback that receives a string tag; implementers decide what each tag
 * triggers.
 */
package com.pridavo.baseapp.widget.x5;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
