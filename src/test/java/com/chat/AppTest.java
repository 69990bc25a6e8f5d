package com.chat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.UserInfoEntity;
import com.chat.server.ApiServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The app as its Application starts it, with the stand-in API server where the setting points. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected WKBaseApplication app;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        app = (WKBaseApplication) RuntimeEnvironment.getApplication();
        // The server listens where the app sends its requests; reset drops what earlier tests left
        // there.
        server = ApiServer.start(WKApiConfig.baseUrl);
        server.reset();
    }

    /** Signs the user in on the server and in the app. */
    protected void signIn(String uid, String name) {
        UserInfoEntity user = new UserInfoEntity();
        user.uid = uid;
        user.name = name;
        // The token comes from the server, so the app's later requests are accepted as this user.
        user.token = server.login(uid, name);
        WKConfig.getInstance().setUserInfo(user);
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time, then the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling delivers main-looper callbacks; the sleep gives network threads time to
            // answer. The looper is idled at least once even when the condition already holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Runs a model call and waits for its result; a failure fails the test. */
    public static <T> T result(java.util.function.Consumer<com.chat.base.net.IRequestResultListener<T>> call) {
        java.util.concurrent.atomic.AtomicReference<Object> out = new java.util.concurrent.atomic.AtomicReference<>();
        call.accept(new com.chat.base.net.IRequestResultListener<T>() {
            @Override
            public void onSuccess(T result) {
                // A success with a null result leaves out empty, so the wait runs until it times
                // out.
                out.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Stored in the same slot as a result, so the wait ends on failure too; it is
                // thrown on the test thread below.
                out.set(new AssertionError(code + " " + msg));
            }
        });
        waitFor(() -> out.get() != null);
        if (out.get() instanceof AssertionError) throw (AssertionError) out.get();
        @SuppressWarnings("unchecked") T value = (T) out.get();
        return value;
    }

    /** Clicks the first view under root that shows the given text. */
    public static boolean clickText(android.view.View root, String text) {
        // Matches the whole text exactly and searches depth-first in child order. A match whose
        // click is not handled returns false, and the search goes on to its siblings.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
