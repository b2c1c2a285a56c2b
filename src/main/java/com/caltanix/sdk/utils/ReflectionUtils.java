/*
 * Small reflection helpers that check whether a class or method exists, create objects and call
 * methods by name. invokeMethod uses getMethod, so it reaches public and inherited methods.
 * invokePrivateMethod reaches any method declared on that exact class. invokeStaticMethod and the
 * String form of invokeInstanceMethod print failures and return null, so null means either an
 * error or a null or void result. The other helpers pass exceptions to the caller.
 */
package com.caltanix.sdk.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通用反射方法管理器
 */
public final class ReflectionUtils {
    /**
     * 检查一个指定的类是否存在于当前的classPath中
     *
     * @param path 要检查类的路径字符串
     */
    public static boolean classExists(String path) {
        try {
            // Class.forName also runs static initializers. An error thrown there is not a
            // ClassNotFoundException, so it is not caught here.
            Class<?> clazz = Class.forName(path);
            return clazz != null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Object createDefaultInstance(Class clazz)
            throws java.lang.InstantiationException, IllegalAccessException {
        // Needs an accessible no-argument constructor.
        return clazz.newInstance();
    }

    public static Object createDefaultInstance(String name)
            throws ClassNotFoundException, java.lang.InstantiationException, IllegalAccessException {
        Class clazz = forName(name);
        return createDefaultInstance(clazz);
    }

    public static Object createInstance(String name,
                                        Class[] parameterTypes,
                                        Object... args)
            throws ClassNotFoundException, NoSuchMethodException, java.lang.InstantiationException, IllegalAccessException, InvocationTargetException {
        Class<?> clazz = Class.forName(name);
        // getConstructor finds only public constructors whose parameter types match parameterTypes
        // exactly. Primitive parameters are given as int.class and the like.
        Constructor<?> contr = clazz.getConstructor(parameterTypes);
        return contr.newInstance(args);
    }

    public static Class forName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Object invokeInstanceMethod(Object instance, String methodName, Class[] parameterTypes, Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Uses the runtime class of instance, so public methods of a subclass are found. A null
        // instance throws NullPointerException.
        Class<?> clazz = instance.getClass();
        return invokeMethod(clazz, methodName, instance, parameterTypes, args);
    }

    public static Object invokeInstanceMethod(String path, String methodName, Class[] parameterTypes, Object... args) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(path);
            // Builds a fresh instance with the no-argument constructor on each call, so no state
            // carries over between calls.
            Object instance = createDefaultInstance(path);
            result = invokeMethod(clazz, methodName, instance, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Object invokeMethod(Class clazz, String methodName, Object instance, Class[] parameterTypes, Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // A null instance works only for static methods.
        Method method = clazz.getMethod(methodName, parameterTypes);
        return method.invoke(instance, args);
    }

    private static Object invokePrivateMethod(Class clazz, String methodName, Object instance, Class[] parameterTypes, Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Inherited methods are not found here.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(instance, args);
    }

    public static Object invokePrivateStaticMethod(String path, String methodName, Class[] parameterTypes, Object... args) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Class clazz = Class.forName(path);
        return invokePrivateMethod(clazz, methodName, null, parameterTypes, args);
    }

    public static Object invokeStaticMethod(String path, String methodName, Class[] parameterTypes, Object... args) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(path);
            // Only public static methods can be reached. An instance method fails, and the failure
            // is printed and turned into null.
            result = invokeMethod(clazz, methodName, null, parameterTypes, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 校验指定的class是否包含或继承了指定的method方法
     *
     * @param path       方法所在的类的全路径包含包名
     * @param methodName 要检查的方法名字符串
     */
    public static boolean methodExists(String path, String methodName) {
        try {
            Class<?> clazz = Class.forName(path);
            // Matches by name alone among public and inherited methods, so any overload counts.
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(methodName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
