/*
 * Stand-in for Firebase's com.google.firebase.concurrent.ExecutorsRegistrar under the minified
 * names the app calls (the served Firebase jars lack them): a, b and c are the lazily made
 * background, blocking and lightweight executors.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.LazyValue;

public final class ExecutorsRegistrar
{
    public static LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(4));
    public static LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static LazyValue c = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
}
