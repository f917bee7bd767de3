/*
 * Reflection helper that reads the class given as the first type argument of a class's direct
 * superclass.
 */
package com.pridavo.baseapp.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具
 */
public class GenericsUtils {

	/**
	 * 父类声明的第一个泛型参数的类型，例如 class VhA extends BaseHolder&lt;A&gt; 得到 A.class；
	 * 父类没有泛型参数时返回 Object.class
	 */
	public static Class getSuperClassGenricType(Class clazz) {
		Type genType = clazz.getGenericSuperclass();
		// Only the direct superclass is checked. If class VhB extends VhA, which in turn extends
		// BaseHolder<A>, the result for VhB is Object.class.
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		// A first argument that is itself generic, such as BaseHolder<List<A>>, is not a Class, so
		// Object.class is returned.
		if (params.length == 0 || !(params[0] instanceof Class)) {
			return Object.class;
		}
		return (Class) params[0];
	}
}
