/*
 * Passes snackbar requests from any code holding a Context to whichever screen registered a
 * receiver, through a local broadcast whose action is prefixed with the package name. Senders pack
 * the message, length, optional action and colour into intent extras, using either the short
 * sendBroadcast overloads or a SnackbarConfig built with chained setters. registerReceiver returns
 * a SnackbarBroadcast that shows nothing until it is given a view with setSnackbarView. It may
 * also be given a Callback that hears each message and each action click. Each registerReceiver
 * call should be paired with unregisterReceiver, passing the same object.
 */
package com.valvidex.feed.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.utils.Utils;

public class SnackbarHelper {

    /**
     * Evaluated once, when the class is loaded, so FeedApplication must already have a context at
     * the first use of SnackbarHelper.
     */
    private static final String SNACKBAR_INTENT = FeedApplication.getContext().getPackageName() + ".SNACKBAR_INTENT";

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent in this process through
     * that manager reach the receiver. Each call creates a new receiver, so two registrations that
     * both have views show every message twice.
     */
    public static SnackbarBroadcast registerReceiver(Context context) {
        SnackbarBroadcast broadcast = new SnackbarBroadcast();
        IntentFilter filter = new IntentFilter(SNACKBAR_INTENT);
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcast.getNotice(), filter);
        return broadcast;
    }

    /**
     * Must get the object returned by registerReceiver, because it unregisters that object's inner
     * receiver.
     */
    public static void unregisterReceiver(Context context, SnackbarBroadcast broadcast) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcast.getNotice());
    }

    public static void sendBroadcast(Context context, int string) {
        // -1 is Snackbar.LENGTH_SHORT. No action or colour extras are sent, so the receiver reads
        // 0 for both and null for the action text.
        sendBroadcast(context, context.getString(string), -1);
    }

    public static void sendBroadcast(Context context, String string) {
        sendBroadcast(context, string, -1);
    }

    /**
     * Sends all five extras. A config with no setters called sends length 0
     * (Snackbar.LENGTH_LONG), action code 0, null action text and colour 0, which the receiver
     * treats as no background change.
     */
    public static void sendBroadcast(SnackbarConfig snackbarConfig) {
        Intent intent = new Intent(SNACKBAR_INTENT);
        intent
                .putExtra("message", snackbarConfig.getMessage())
                .putExtra("length", snackbarConfig.getLength())
                .putExtra("action_code", snackbarConfig.getActionCode())
                .putExtra("action_message", snackbarConfig.getActionMessage())
                .putExtra("color", snackbarConfig.getColor());
        // Uses the context captured in the config, so no separate context argument is needed.
        LocalBroadcastManager.getInstance(snackbarConfig.getContext()).sendBroadcast(intent);
    }

    private static void sendBroadcast(Context context, String string, int length) {
        Intent intent = new Intent(SNACKBAR_INTENT);
        // These extra keys must match the ones read in SnackbarBroadcast.onReceive.
        intent.putExtra("message", string);
        intent.putExtra("length", length);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Mutable builder whose setters return this for chaining. The private getters can still be
     * read by the enclosing SnackbarHelper when it builds the intent.
     */
    public static class SnackbarConfig {
        private Context context;
        private String message, actionMessage;
        private int length, actionCode, color;

        private String getMessage() {
            return message;
        }

        private int getLength() {
            return length;
        }

        private int getActionCode() {
            return actionCode;
        }

        private String getActionMessage() {
            return actionMessage;
        }

        public int getColor() {
            return color;
        }

        protected Context getContext() {
            return context;
        }

        public SnackbarConfig(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        /**
         * Resolves the string resource at once with the given context, so the stored message is
         * plain text.
         */
        public SnackbarConfig(Context context, int message) {
            this.context = context;
            this.message = context.getString(message);
        }

        public SnackbarConfig setLength(int length) {
            this.length = length;
            return this;
        }

        public SnackbarConfig setActionCode(int actionCode) {
            this.actionCode = actionCode;
            return this;
        }

        public SnackbarConfig setActionMessage(String actionMessage) {
            this.actionMessage = actionMessage;
            return this;
        }

        /**
         * Resolved immediately with the context passed to the constructor.
         */
        public SnackbarConfig setActionMessage(int actionMessage) {
            this.actionMessage = context.getString(actionMessage);
            return this;
        }

        /**
         * The value is later passed to Utils.getColor on receipt. 0 means the snackbar's default
         * background is kept.
         */
        public SnackbarConfig setBackgroundColor(int color) {
            this.color = color;
            return this;
        }
    }

    /**
     * Holds the receiver plus the target view and callback. Both fields are read on every
     * broadcast, so they can be set or swapped after registration.
     */
    public static class SnackbarBroadcast {
        private BroadcastReceiver onNotice = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Without a view there is nothing to anchor the snackbar to, so the message is
                // dropped and the callback is not told either.
                if (view == null) {
                    return;
                }

                CharSequence message = intent.getStringExtra("message");
                String actionMessage = intent.getStringExtra("action_message");
                // These defaults apply to extras that the short sendBroadcast overloads leave out.
                int length = intent.getIntExtra("length", -1);
                int actionCode = intent.getIntExtra("action_code", 0);
                int color = intent.getIntExtra("color", 0);

                if (callback != null) {
                    // The callback hears the message before the snackbar is built.
                    // message.toString() needs the message extra to be present.
                    callback.showMessage(message.toString(), length, actionCode);
                }

                Snackbar snackbar = Snackbar.make(
                        view,
                        message,
                        length);

                if (color != 0) {
                    snackbar.getView().setBackgroundColor(Utils.getColor(c, color));
                }

                // An action button is added only when action text was sent. Clicking it reports
                // the action code captured from this broadcast.
                if (actionMessage != null) {
                    snackbar.setAction(actionMessage, (v) -> {
                        // callback is read at click time, so a callback set or cleared after the
                        // snackbar was shown takes effect.
                        if (callback != null) {
                            callback.actionClicked(actionCode);
                        }
                    });
                }

                snackbar.show();
            }
        };

        View view;

        public View getView() {
            return view;
        }

        Callback callback;

        BroadcastReceiver getNotice() {
            return onNotice;
        }

        public void setSnackbarView(View view) {
            this.view = view;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public interface Callback {
            void showMessage(String message, int length, int actionCode);
            void actionClicked(int actionCode);
        }
    }
}
