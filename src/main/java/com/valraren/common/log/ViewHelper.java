/*
 * Static view utilities: layout inflation, finding an ancestor of an exact class, reading and
 * editing RelativeLayout params, setting backgrounds across SDK levels, and generating view ids.
 * Failures are caught and logged with mark true and produce null or false. findParentOfClass keeps
 * the last ancestor it found in a static cache, which later calls for the same class return
 * directly until clearCachedParent drops it. generateViewId uses the platform generator from API
 * 17 and a shared atomic counter below it.
 */
package com.valraren.common.log;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewHelper {
    /**
     * Next id to hand out below API 17; it starts at 1 and stays within 1..0x00FFFFFF.
     */
    private static final AtomicInteger idGenerator = new AtomicInteger(1);
    /**
     * Last ancestor found by findParentOfClass, shared across all calls and views.
     */
    private static ViewParent cachedParent = null;

    public static View inflateView(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        View out = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A null inflater leaves the result null, and inflation errors are caught and also
            // give null.
            if (inflater != null)
                out = inflater.inflate(resource, root, attachToRoot);
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return out;
    }

    public static ViewParent findParentOfClass(ViewParent found, Class clazz) {
        ViewParent out = null;
        if (found != null) {
            // The cache is used only when it holds an object of exactly the requested class; it is
            // then returned without looking at found at all.
            if ((cachedParent == null) || (cachedParent.getClass() != clazz)) {
                ViewParent parent = found;
                // Walks upward starting from found itself. Matching is by exact class, so a
                // subclass of clazz is not accepted, and reaching the root gives null.
                while (parent != null) {
                    Logger.logInfo(true, parent.getClass().getName());
                    if (parent.getClass() == clazz) {
                        Logger.logInfo(true, parent.getClass().getName() + " == " + clazz.getName());
                        cachedParent = parent;
                        out = parent;
                        break;
                    }

                    parent = parent.getParent();
                }
            } else {
                out = cachedParent;
            }
        }

        return out;
    }

    public static RelativeLayout.LayoutParams getRelativeLayoutParams(View view) {
        RelativeLayout.LayoutParams out = null;

        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // instanceof also rejects null params, so a view without layout params yields null.
            if (lp instanceof RelativeLayout.LayoutParams)
                out = (RelativeLayout.LayoutParams) lp;
        }

        return out;
    }

    public static void clearCachedParent() {
        cachedParent = null;
    }

    public static void setBackgroundResource(View view, int id) {
        try {
            if (view != null) {
                // A drawable that fails to load comes back null and is applied as is, which clears
                // the background.
                setBackgroundDrawableCompat(view, ResourceUtils.getDrawable(view.getContext(), id));
            }
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }
    }

    public static void setBackgroundDrawableCompat(View view, Drawable background) {
        try {
            // Below API 16 the older setBackgroundDrawable is used; from 16 on, setBackground is
            // used.
            if (SdkVersion.isSdkBelow(16/*Build.VERSION_CODES.JELLY_BEAN*/)) {
                view.setBackgroundDrawable(background);
            } else {
                view.setBackground(background);
            }
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }
    }

    /**
     * Only views whose params are RelativeLayout.LayoutParams are resized, and then true is
     * returned; others are left unchanged.
     */
    public static boolean setSize(View view, int width, int height) {
        try {
            if (view != null) {
                RelativeLayout.LayoutParams lp = ViewHelper.getRelativeLayoutParams(view);
                if (lp != null) {
                    lp.width = width;
                    lp.height = height;
                    // The params are edited in place, so requestLayout is needed for the new size
                    // to be measured.
                    view.requestLayout();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return false;
    }

    public static int generateViewId() {
        int out = -1;
        if (SdkVersion.isSdkBelow(17/*android.os.Build.VERSION_CODES.JELLY_BEAN_MR1*/)) {
            for (; ; ) {
                final int result = idGenerator.get();
                // Keep generated IDs within 0x00FFFFFF.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                // If another thread changed the counter after get, compareAndSet fails and the
                // loop retries, so concurrent callers get distinct ids. For example, at 0x00FFFFFF
                // this returns 0x00FFFFFF and stores 1.
                if (idGenerator.compareAndSet(result, newValue)) {
                    out = result;
                    break;
                }
            }
        } else {
            out = View.generateViewId();
        }

        return out;
    }

    public static boolean setMargins(View view, int startMargin, int topMargin) {
        boolean out = false;

        try {
            RelativeLayout.LayoutParams lp = ViewHelper.getRelativeLayoutParams(view);
            // A null view or non-RelativeLayout params end here with false.
            if (lp == null) {
                Logger.logInfo(true, "Has no RelativeLayout LayoutParams");
                return out;
            }

            lp.leftMargin = startMargin;
            lp.topMargin = topMargin;
            // The opposite margins are set to the negatives; for example, start 20 and top 10 give
            // right -20 and bottom -10.
            lp.rightMargin = -startMargin;
            lp.bottomMargin = -topMargin;

            view.setLayoutParams(lp);
            view.requestLayout();

            out = true;
        } catch (Exception e) {
            Logger.logError(true, e.getMessage());
        }

        return out;
    }
}
