/*
 * Measures a text for a given style, density and font resolver, limited to maxLines, and returns
 * two measured values combined into one long.
 */
package textfield;

import f2.b_2;

import jg.ContextExtensions;

import lj.DescriptorType;

import app.text.StringUtils;

import s1.a_2;
import s1.x_2;

import tc.d_2;

import x1.r_2;

public abstract class TextMeasureKt {
   public static final String sampleText;

   static {
      sampleText = StringUtils.J0(10, "H");
   }

   public static final long measureText(x_2 style, b_2 density, r_2 fontFamilyResolver, String text, int maxLines) {
      d_2.i(style, "style");
      d_2.i(density, "density");
      d_2.i(fontFamilyResolver, "fontFamilyResolver");
      d_2.i(text, "text");
      // The same empty value fills both list arguments of the intrinsics object.
      DescriptorType emptyItems = DescriptorType.a;
      long constraints = ContextExtensions.o(0, 0, 15);
      a2.c_2 intrinsics = new a2.c_2(style, fontFamilyResolver, density, text, emptyItems, emptyItems);
      a_2 paragraph = new a_2(intrinsics, maxLines, false, constraints);
      // The first value comes from the intrinsics object and the second from the paragraph built
      // with maxLines, and each passes through ContextExtensions.J before the two are combined.
      return com.bumptech.glide.e_2.g(ContextExtensions.J(intrinsics.c()), ContextExtensions.J(paragraph.b()));
   }
}
