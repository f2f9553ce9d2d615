/*
 * Creates two composable lambdas once at class initialization, each from a fixed integer key and a
 * content object, and keeps them as shared constants.
 */
package velvavel.result;

import androidx.compose.material3.i0_2;

import composables.ComposableContent;

import extensions.ContextExtensions;

import q0.b_2;

public abstract class ComposeLambdas {
   public static final b_2 lambdaFirst;
   public static final b_2 lambdaSecond;

   static {
      lambdaFirst = ContextExtensions.composableLambda(272677535, ComposableContent.content, false);
      lambdaSecond = ContextExtensions.composableLambda(-214500866, i0_2.m, false);
   }
}
