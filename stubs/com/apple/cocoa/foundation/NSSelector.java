// Stand-in for Apple's Cocoa-Java bridge (com.apple.cocoa): a method named by its name and its
// number of arguments.
package com.apple.cocoa.foundation;

import java.lang.reflect.Method;

public class NSSelector {
    private final String name;
    private final int numberOfArguments;

    public NSSelector(String name, Class[] parameterTypes) {
        this.name = name;
        numberOfArguments = parameterTypes.length;
    }

    /** Calls the target's method, passing the argument where the method takes one. */
    public Object invoke(Object target, Object argument) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == numberOfArguments) {
                try {
                    return method.invoke(target, numberOfArguments == 0 ? new Object[0] : new Object[] { argument });
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalArgumentException(target.getClass().getName() + " has no method " + name);
    }
}
