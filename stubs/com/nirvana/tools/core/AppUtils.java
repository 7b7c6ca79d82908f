// Stand-in for the helper library bundled with the carrier one-key number-auth SDK: only the dp conversion the login screens call.
package com.nirvana.tools.core;

import android.content.Context;

/** Screen-unit helpers. */
public class AppUtils {
  /** Converts dp to whole pixels with the context's display density. */
  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
