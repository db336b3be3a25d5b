/*
 * View helpers for the subscription card: dp to pixels, a rounded bordered background, and the
 * primary (filled) and secondary (outlined) button looks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;

public final class ViewUtil
{
    public static int dpToPx(Context context, int dp)
    {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A fill with a 1dp stroke and rounded corners; colours as "#RRGGBB". */
    public static Drawable createRoundedBorderDrawable(Context context, String fillHex, String strokeHex, int radiusDp)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(fillHex));
        drawable.setStroke(dpToPx(context, 1), Color.parseColor(strokeHex));
        drawable.setCornerRadius(dpToPx(context, radiusDp));
        return drawable;
    }

    public static void styleButton(Button button, boolean primary)
    {
        Context context = button.getContext();
        button.setAllCaps(false);
        button.setTextColor(Color.parseColor(primary ? "#FFFFFF" : "#10213C"));
        button.setBackground(primary
                ? createRoundedBorderDrawable(context, "#2563EB", "#2563EB", 12)
                : createRoundedBorderDrawable(context, "#FFFFFF", "#CBD5E1", 12));
    }
}
