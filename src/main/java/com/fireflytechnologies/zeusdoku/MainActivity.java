/*
 * Runs the whole game in one activity. onCreate builds the DI component, takes the board view
 * model from it and renders a navigation host with six routes into a padded vertical layout inside
 * a scroll view. The view model, and on touch screens a minimum touch size, reach every screen
 * through composition locals. Missing storage access is asked for after setup. Back presses go to
 * the navigation stack first, and destroying the activity disposes the composition.
 */
package com.fireflytechnologies.zeusdoku;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayDeque;

import unnamed.AppNavController;
import unnamed.BoardViewModel;
import unnamed.ComposableSwitch;
import unnamed.CompositionComposer;
import unnamed.CompositionLocalState;
import unnamed.DatabaseComponent;
import unnamed.DpSizeValue;
import unnamed.FourArgFunction;
import unnamed.LaunchRequest;
import unnamed.LaunchTask;
import unnamed.LayoutBoundsView;
import unnamed.LibraryLoader;
import unnamed.NavHost;
import unnamed.SharedHelpers;
import unnamed.TaskRunnable;

public class MainActivity extends Activity {
    /**
     * Shared by launch tasks so that they run one after another on the main thread.
     */
    public final TaskQueue taskQueue = new TaskQueue();
    public DatabaseComponent component;
    public AppNavController navController;
    public CompositionComposer composer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = new DatabaseComponent(this);
        new LibraryLoader();
        BoardViewModel viewModel = component.boardViewModel();
        navController = new AppNavController(0);
        FourArgFunction[] routes = new FourArgFunction[6];
        for (int i = 0; i < routes.length; i++) routes[i] = new ComposableSwitch(navController, i);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        // The composition's root view, registered for layout-bounds refreshes while attached.
        LayoutBoundsView host = new LayoutBoundsView(this);
        host.addView(scroll);
        setContentView(host);
        // Locals form a chain in which each entry points to the one before; this first link has no
        // parent and keys the view model by its class.
        CompositionLocalState locals = new CompositionLocalState(null, BoardViewModel.class, viewModel);
        // Touch screens get 48dp touch targets.
        if (getResources().getConfiguration().touchscreen != Configuration.TOUCHSCREEN_NOTOUCH) {
            locals = new CompositionLocalState(locals, SharedHelpers.MIN_TOUCH_SIZE, DpSizeValue.of(48, 48));
        }
        // Content goes into root rather than host, so it sits inside the padded, scrolling column.
        composer = new CompositionComposer(root, locals, new NavHost(navController, routes));
        composer.recompose();
        // Storage access (all files from API 30, else the write permission) lets the database live in Documents.
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From API 30, a missing grant opens the all-files access settings page for this package;
        // below API 30, the runtime write permission is requested. A null request means access is
        // already granted. Both paths use request code 1.
        LaunchRequest request = Build.VERSION.SDK_INT >= 30
                ? Environment.isExternalStorageManager() ? null : new LaunchRequest(new Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName())), null, 1)
                : checkSelfPermission(storage) == PackageManager.PERMISSION_GRANTED ? null : new LaunchRequest(null, new String[] {storage}, 1);
        // Posting defers the prompt until onCreate has returned and the content view is set.
        if (request != null) new Handler(Looper.getMainLooper()).post(new TaskRunnable(1, this, request));
    }

    @Override
    public void onBackPressed() {
        // The default handling, which finishes the activity, runs only when the navigation stack
        // has nothing to pop.
        if (!navController.popBackStack()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        composer.dispose();
        super.onDestroy();
    }

    /** Runs queued launch tasks in order on the main thread. */
    public static final class TaskQueue implements Runnable {
        final ArrayDeque<LaunchTask> queue = new ArrayDeque<>();
        final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Posts only when the queue grows from empty to one task, so one drain serves every task
         * added while it is pending or running.
         */
        public void enqueue(LaunchTask task) {
            queue.add(task);
            if (queue.size() == 1) handler.post(this);
        }

        @Override
        public void run() {
            // A task is removed only after it runs, so the queue stays non-empty during run and
            // enqueue does not post again. Tasks added meanwhile are run by this same loop, in
            // order.
            for (LaunchTask task; (task = queue.peek()) != null; queue.poll()) task.run();
        }
    }
}
