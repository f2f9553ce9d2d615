/*
 * Builds the modifiers a text field uses from a shared TextFieldState. The constructor creates
 * each modifier once and passes this object into every callback, so the callbacks can reach the
 * state. The three overrides do no further work.
 */
package textfield;

import j0.z1_2;

import app.restyle.RemoveBackgroundViewState;

import s1.c_2;

import app.layout.m_2;

import u0.i_2;
import u0.l_2;

public final class SizedTextLayout implements z1_2 {
   public final TextFieldState state;
   public final RemoveBackgroundViewState measurePolicy;
   public final l_2 contentModifier;
   public l_2 baseModifier;
   public l_2 drawModifier;

   public SizedTextLayout(final TextFieldState state) {
      this.state = state;
      this.measurePolicy = new RemoveBackgroundViewState(this);
      i_2 emptyModifier = i_2.a;
      // The empty modifier is wrapped in three nested calls, and the outer two add LayoutCallback
      // instances tagged 2 and 0.
      l_2 content = androidx.compose.ui.layout.a_2.k(
            androidx.compose.ui.draw.a_2.c(
               androidx.compose.ui.graphics.a_2.i(emptyModifier, 0.0F, 0.0F, 0.0F, 0.0F, null, false, 131071),
               new LayoutCallback(this, 2)
            ),
            new LayoutCallback(this, 0)
         );
      this.contentModifier = content;
      c_2 text = state.textConfig.text;
      // The text argument is the value read from textConfig at construction time.
      this.baseModifier = com.bumptech.glide.f_2.u0(emptyModifier, false, new m_2(10, text, this));
      // Starts as the empty modifier and, like baseModifier, can be reassigned later.
      this.drawModifier = emptyModifier;
   }

   @Override
   public final void b() {
   }

   @Override
   public final void c() {
      // getClass serves only to throw NullPointerException when state is null.
      this.state.getClass();
   }

   @Override
   public final void d() {
      this.state.getClass();
   }
}
