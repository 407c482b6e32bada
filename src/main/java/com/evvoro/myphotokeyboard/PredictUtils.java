/*
 * An empty public class that declares no fields or methods.
 */
package com.evvoro.myphotokeyboard;

public class PredictUtils {
}
