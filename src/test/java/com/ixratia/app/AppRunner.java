package com.ixratia.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.microquation.linkedme.android.util.LinkProperties;

import app.net.ServerSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host's part for the app under Robolectric and prints each screen.
 * Not a test (surefire's default includes skip it); the README's start command runs it:
 * -Dactivity=class (default: the manifest's launcher), -Dextras=key=value,... (i: and b: prefixes for int and boolean),
 * -Ddata=uri (the intent's data), -Dlink=key=value,... (a LinkedME link's control params, as lmLinkProperties),
 * -Dsteps=click:idOrText;type:id=text;back;launch (open the app again);start:class (a screen opened from outside);wait:ms (real and looper time, for network replies and timers);
 * in type:, {code:PHONE} stands for the last verification code the API stand-in sent to PHONE (the SMS the user reads)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRunner.BindingContext.class)
public class AppRunner {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent (and request code) that opened each activity of the stack. */
    private final Deque<ShadowActivity.IntentForResult> opened = new ArrayDeque<>();
    /** The services running, one instance each, as the system keeps them. */
    private static final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void run() throws Exception {
        stubs.server.ApiServer.start();
        // The device: storage is mounted, with its public folders (Pictures, ...) on it, and its media player reads a source's length from the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowMediaPlayer.setMediaInfoProvider(AppRunner::media);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String name = System.getProperty("activity", "");
        intent.setComponent(name.isEmpty() ? launcher(app).getComponent() : new ComponentName(app, name));
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.startsWith("i:")) intent.putExtra(key, Integer.parseInt(value.substring(2)));
            else if (value.startsWith("b:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            else intent.putExtra(key, value);
        }
        if (!System.getProperty("data", "").isEmpty()) intent.setData(Uri.parse(System.getProperty("data")));
        if (!System.getProperty("link", "").isEmpty()) intent.putExtra("lmLinkProperties", link(System.getProperty("link")));
        open(new ShadowActivity.IntentForResult(intent, -1, null));
        print();
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("\n>>> " + step);
            Activity top = current();
            if (step.equals("back")) {
                top.onBackPressed();
            } else if (step.equals("launch")) {
                // The user leaves the app and opens it again from the launcher: the process and what it stored stay.
                while (!stack.isEmpty()) {
                    opened.pop();
                    stack.pop().pause().stop().destroy();
                }
                open(new ShadowActivity.IntentForResult(launcher(app), -1, null));
            } else if (step.startsWith("start:")) {
                // A screen opened from outside the app (as by the shell's activity manager), over the current one.
                open(new ShadowActivity.IntentForResult(new Intent().setComponent(new ComponentName(app, step.substring(6))), -1, null));
            } else if (step.startsWith("wait:")) {
                // Both clocks move: network calls run on real threads, timers on the looper's clock.
                long ms = Long.parseLong(step.substring(5));
                for (long t = 0; t < ms; t += 50) {
                    Thread.sleep(50);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(50));
                    idle();
                }
            } else if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) throw new IllegalArgumentException("no view " + step.substring(6));
                v.performClick();
            } else if (step.startsWith("type:")) {
                String arg = step.substring(5);
                View v = find(arg.substring(0, arg.indexOf('=')));
                String text = arg.substring(arg.indexOf('=') + 1);
                if (text.startsWith("{code:") && text.endsWith("}")) {
                    text = stubs.server.ApiServer.verifyCode(text.substring(6, text.length() - 1));
                }
                if (!(v instanceof EditText)) v = field(v);
                ((EditText) v).setText(text);
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            print();
        }
    }

    /** A WAV source's length, from its header (the API stand-in serves audio as WAV); none for what can't be read. */
    private static ShadowMediaPlayer.MediaInfo media(DataSource source) {
        // The network: the hosts the app names are the API stand-in.
        String uri = ServerSetting.rewrite(ReflectionHelpers.getField(source, "dataSource"));
        try (InputStream in = uri.startsWith("/") ? new FileInputStream(uri) : new URL(uri).openStream()) {
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            return new ShadowMediaPlayer.MediaInfo((int) (header.getInt(40) * 1000L / header.getInt(28)), 0);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static Intent launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest: give -Dactivity=");
        return main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
    }

    private static Parcelable link(String params) {
        Parcel p = Parcel.obtain();
        String[] pairs = params.split(",");
        p.writeInt(pairs.length);
        for (String pair : pairs) {
            p.writeString(pair.substring(0, pair.indexOf('=')));
            p.writeString(pair.substring(pair.indexOf('=') + 1));
        }
        p.setDataPosition(0);
        return LinkProperties.CREATOR.createFromParcel(p);
    }

    private void open(ShadowActivity.IntentForResult start) throws ClassNotFoundException {
        Intent intent = start.intent;
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("=== start " + cls.getName() + " " + extrasOf(intent));
        // The system pauses and stops the activity below.
        if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.push(controller);
        opened.push(start);
        controller.create().start().postCreate(null).resume();
        idle();
        tick();
        controller.visible().windowFocusChanged(true);
        settle();
    }

    /** Runs the main looper's due tasks, with the clock running while they last (see {@link #tick}). */
    private static void idle() {
        tick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where the main looper's tasks keep posting themselves at a still clock (an animation that runs until
     * its time is up, such as the pull-to-refresh header's scroller), the clock moves a frame at a time,
     * as the system's would, up to two seconds.
     */
    private static void tick() {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            int rounds;

            @Override
            public void run() {
                if (shadowOf(Looper.getMainLooper()).isIdle() || ++rounds > 20 * 125) return;
                if (rounds % 20 == 0) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                main.post(this);
            }
        });
    }

    /** The system creates a service the app binds and hands back its binder (onBind). */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class BindingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The system creates services on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
                return true;
            }
            ComponentName name = intent.getComponent();
            if (name != null) {
                try {
                    IBinder binder = service(name, intent).get().onBind(intent);
                    System.out.println("--- bound " + name.getShortClassName());
                    shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, name, binder);
                } catch (ClassNotFoundException | RuntimeException e) {
                    System.out.println("--- bind failed: " + e);
                }
            }
            return super.bindService(intent, connection, flags);
        }
    }

    private static ServiceController<? extends Service> service(ComponentName name, Intent intent) throws ClassNotFoundException {
        ServiceController<? extends Service> running = services.get(name);
        if (running == null) {
            Class<? extends Service> cls = Class.forName(name.getClassName()).asSubclass(Service.class);
            running = Robolectric.buildService(cls, intent);
            services.put(name, running);
            running.create();
        }
        return running;
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Runs the main looper, follows the activities the app starts and drops the finished ones. */
    private void settle() throws ClassNotFoundException {
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            // The system runs the services the app starts.
            System.out.println("--- service " + service.getComponent().getShortClassName() + " " + service.getAction());
            Class<?> cls = Class.forName(service.getComponent().getClassName());
            try {
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService(cls.asSubclass(IntentService.class), service).create().handleIntent().destroy();
                } else {
                    service(service.getComponent(), service).withIntent(service).startCommand(0, 1);
                }
            } catch (RuntimeException e) {
                System.out.println("--- service failed: " + e);
            }
            idle();
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            Intent next = started.intent;
            print();
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The user allows what the app asks for.
                ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
                System.out.println("--- permissions granted: " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                idle();
                continue;
            }
            System.out.println("--- intent " + next.getAction() + " " + next.getData() + " " + extrasOf(next));
            if (next.getComponent() == null) continue;
            open(started);
        }
        while (stack.size() > 1 && current().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            ShadowActivity.IntentForResult start = opened.pop();
            if (start.requestCode >= 0) {
                // The system hands the result to the activity (or fragment) that asked for it.
                shadowOf(current()).receiveResult(start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (!current().isFinishing()) stack.peek().restart().resume();
            idle();
        }
    }

    private static String extrasOf(Intent intent) {
        Bundle b = intent.getExtras();
        if (b == null) return "";
        StringBuilder s = new StringBuilder();
        for (String k : b.keySet()) s.append(k).append('=').append(b.get(k)).append(' ');
        return s.toString().trim();
    }

    private View find(String idOrText) {
        for (View root : roots()) {
            int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
            View v = id != 0 ? root.findViewById(id) : null;
            if (v == null) v = byText(root, idOrText);
            if (v != null) return v;
        }
        return null;
    }

    /** The text field inside a compound view (a label with its input). */
    private static View field(View v) {
        if (v instanceof EditText || !(v instanceof ViewGroup)) return v instanceof EditText ? v : null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = field(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The open dialogs first, then the activity's window. */
    private Deque<View> roots() {
        Deque<View> roots = new ArrayDeque<>();
        roots.add(current().getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) roots.push(d.getWindow().getDecorView());
        }
        return roots;
    }

    private void print() {
        Activity a = current();
        System.out.println("--- screen " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        if (a instanceof FragmentActivity) fragments(((FragmentActivity) a).getSupportFragmentManager().getFragments(), "  ");
        for (View root : roots()) {
            if (root != a.getWindow().getDecorView()) System.out.println("  dialog:");
            tree(root, "  ");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static void fragments(List<Fragment> list, String indent) {
        for (Fragment f : list) {
            if (f == null || !f.isAdded()) continue;
            System.out.println(indent + "fragment " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            fragments(f.getChildFragmentManager().getFragments(), indent + "  ");
        }
    }

    private static void tree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
