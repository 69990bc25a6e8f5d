package com.chat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the Application in Robolectric, the stand-in API server on 127.0.0.1, a signed-in
 * user, then the activity named by -Dstart.activity opens and the texts on its screen are printed.
 */
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        signIn(System.getProperty("start.uid", "u1"), System.getProperty("start.name", "User"));
        // Without -Dstart.activity the favorites screen opens.
        String name = System.getProperty("start.activity", "com.chat.favorite.FavoriteActivity");
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name)).setup().get();
        // Each waitFor call with a true condition idles the main looper once, so this keeps
        // callbacks and network answers flowing for two seconds before printing.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
        System.out.println("=== " + name);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
