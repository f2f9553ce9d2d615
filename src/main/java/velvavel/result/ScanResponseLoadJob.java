/*
 * Loads a stored scan result for an index as a coroutine body that never suspends. It reads the
 * asset text line by line into one string, closes the reader and parses the text with Gson. create
 * copies editor and index into a new instance for each completion, and invoke runs that instance
 * with Unit.
 */
package velvavel.result;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.network.model.ScanObjectResponse;

/**
 * Reads velvavel/response/response_scan_super_erase_<index>.json from assets and parses it into
 * a ScanObjectResponse.
 */
public final class ScanResponseLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BitmapProcessor editor;
   public final int index;

   public ScanResponseLoadJob(BitmapProcessor editor, int index, Continuation completion) {
      super(2, completion);
      this.editor = editor;
      this.index = index;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ScanResponseLoadJob(this.editor, this.index, completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ScanResponseLoadJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result passed into the coroutine is rethrown before any asset is touched.
      ResultKt.throwOnFailure(result);

      ScanObjectResponse response;
      try {
         StringBuilder path = new StringBuilder();
         path.append("velvavel/response/response_scan_super_erase_");
         path.append(this.index);
         path.append(".json");
         InputStream stream = this.editor.context.getAssets().open(path.toString());
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
         StringBuilder builder = new StringBuilder();

         try {
            // lineSequence drops line terminators, so the lines are joined with nothing between
            // them; JSON still parses because line breaks only separate tokens. Example: the lines
            // {"a": and 1} become {"a":1}.
            Iterator lines = TextStreamsKt.lineSequence(reader).iterator();

            while(lines.hasNext()) {
               String line = (String)lines.next();
               builder.append(line);
            }
         } catch (Throwable error) {
            // the reader is closed before the failure is passed on
            CloseableKt.closeFinally(reader, error);
            throw error;
         }

         // With no pending error, closeFinally just closes the reader and lets any failure from
         // close propagate.
         CloseableKt.closeFinally(reader, null);
         String json = builder.toString();
         // Gson parse errors are not IOExceptions, so malformed JSON escapes this method instead
         // of producing null.
         response = (ScanObjectResponse)(new Gson()).fromJson(json, ScanObjectResponse.class);
      } catch (IOException e) {
         // A missing asset or a read failure gives null.
         response = null;
      }

      return response;
   }
}
