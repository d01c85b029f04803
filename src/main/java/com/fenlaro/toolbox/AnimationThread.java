/*
 * Declares a public class with no members of its own.
 */
package com.fenlaro.toolbox;

public class AnimationThread {
}
