package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge back to the game's JS. The engine is not here, so each
 * answer is logged under the tag "ExportJavaFunction" as "class.method value".
 */
public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String method, String value) {
        Log.i("ExportJavaFunction", cls.getName() + "." + method + " " + value);
    }
}
