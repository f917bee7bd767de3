/*
 * Serializable model type that declares no fields or methods.
 */
package com.pridavo.baseapp.model;

import java.io.Serializable;

public class ZbDetailDTO implements Serializable {

}
