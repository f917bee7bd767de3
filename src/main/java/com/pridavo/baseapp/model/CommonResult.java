/*
 * Empty result type with only a public no-argument constructor.
 */
package com.pridavo.baseapp.model;

public class CommonResult {

    public CommonResult() {
    }

}
