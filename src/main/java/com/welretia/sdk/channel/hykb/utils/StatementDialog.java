/*
 * Builds a consent dialog from layouts, a style and view ids looked up by name in the package of
 * the given context. The Builder collects the title, message, button texts and click listeners.
 * create() inflates the frame, inserts the scrolling message view and a two-button bar with fixed
 * dp margins, and wires each button to its listener, passing the dialog and a DialogInterface
 * button constant. A button with null text is hidden. If the frame has no content container,
 * create() returns null.
 */
package com.welretia.sdk.channel.hykb.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义隐私声明Dialog
 */
public class StatementDialog extends Dialog {

    public StatementDialog(Context context) {
        super(context);
    }

    public StatementDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface DialogClickListener {
        /**
         * Called when a dialog button has been clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which  The button that was clicked
         *               ({@link DialogInterface#BUTTON_POSITIVE} or
         *               {@link DialogInterface#BUTTON_NEGATIVE})
         */
        void onClick(StatementDialog dialog, int which);
    }

    /**
     * Setters return this for chaining; nothing is built until create(), which reads the fields as
     * they are at that moment.
     */
    public static class Builder {
        /**
         * Message-area margins in dp, converted to pixels using the screen density inside
         * create().
         */
        private static final int centerLayoutLeftMargin = 20;
        private static final int centerLayoutRightMargin = 20;
        private static final int centerLayoutBottomMargin = 4;
        private static final int centerLayoutTopMargin = 2;
        private Context context;
        private ProtocalDialogCallback mCallback;

        /**
         * Dialog Title
         */
        private String title;

        /**
         * Dialog Message
         */
        private String message;

        /**
         * Center LinearLayout container
         */
        private LinearLayout contentLayout;

        // 透明度
        private float contentAlpha = -1;

        /**
         * 确定按钮的文字
         */
        private String positiveButtonText;

        /**
         * 取消按钮的文字
         */
        private String negativeButtonText;

        /**
         * Called from the view click handlers; a null listener leaves its button visible but with
         * no click handler.
         */
        private DialogClickListener positiveButtonClickListener;
        private DialogClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setmCallback(ProtocalDialogCallback callback) {
            this.mCallback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置对话框的内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButtonClickListener(String positiveButtonText,
                                                      DialogClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public Builder setNegativeButtonClickListener(String negativeButtonText,
                                                      DialogClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Create the protocol dialog with a customized style
         */
        public StatementDialog create() {
            // The inflater comes from the builder's context, so the theme, the layouts and the ids
            // all resolve in that context's package.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final StatementDialog dialog = new StatementDialog(
                    context, getResourceId("protocolDialog", "style"));
            // Inflated with a null parent, so the root's XML layout params are ignored and the
            // params given to addContentView at the end apply instead.
            View layout = inflater.inflate(getResourceId("dialog_protocol", "layout"),
                    null);
            // 设置标题
            ((TextView) layout.findViewById(getResourceId("title", "id"))).setText(title);

            // 内容区域
            contentLayout = layout
                    .findViewById(getResourceId("center_layout", "id"));

            // Without the container the message has nowhere to go, so create() stops here and
            // returns null before any button is wired.
            if (contentLayout == null) {
                return null;
            }

            LinearLayout.LayoutParams contentLayoutPara = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A weight of 50 against the button bar's weight of 1 gives the message area 50 of
            // every 51 parts of spare height when the parent is a vertical LinearLayout.
            contentLayoutPara.weight = 50;
            // Order is left, top, right, bottom. Example: at density 2.0 the 20/2/20/4 dp margins
            // become 40/4/40/8 px, and the int cast drops any fraction.
            contentLayoutPara.setMargins((int) (UiHelper.dp2px(context,
                    centerLayoutLeftMargin)),
                    (int) (UiHelper.dp2px(context, centerLayoutTopMargin)),
                    (int) (UiHelper.dp2px(context, centerLayoutRightMargin)),
                    (int) (UiHelper.dp2px(context, centerLayoutBottomMargin)));
            contentLayout.setLayoutParams(contentLayoutPara);

            // Must run after contentLayout has been found and checked, because addCenterView adds
            // into it.
            addCenterView();

            View bottomLayout = inflater.inflate(
                    getResourceId("protocol_base_dialog_bottom", "layout"), null);
            // The bar is a fixed 40 dp tall with 15 dp side and 12 dp vertical margins; at density
            // 3.0 its height is 120 px.
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, (int) UiHelper.dp2px(
                    context, 40));
            bottomParams.weight = 1;
            bottomParams.setMargins((int) UiHelper.dp2px(context, 15),
                    (int) UiHelper.dp2px(context, 12), (int) UiHelper.dp2px(context,
                            15), (int) UiHelper.dp2px(context, 12));

            // The bar is appended after the root's existing children, so it sits below the message
            // container; the cast requires the inflated root to be a ViewGroup.
            bottomLayout.setLayoutParams(bottomParams);
            ((ViewGroup) layout).addView(bottomLayout);

            // Null text hides the button with GONE. Non-null text with a null listener shows the
            // button but gives it no click handler.
            if (positiveButtonText != null) {
                // 设置确定按钮
                ((TextView) bottomLayout.findViewById(getResourceId(
                        "positiveTextView", "id"))).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    bottomLayout.findViewById(getResourceId(
                            "positiveTextView", "id"))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // Hands over the dialog itself, so the listener decides
                                    // whether to dismiss it; a click does not dismiss on its own.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                bottomLayout.findViewById(getResourceId(
                        "positiveTextView", "id")).setVisibility(View.GONE);
            }

            if (negativeButtonText != null) {
                // 设置取消按钮
                ((TextView) bottomLayout.findViewById(getResourceId(
                        "negativeButtonText", "id"))).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    bottomLayout.findViewById(getResourceId(
                            "negativeButtonText", "id"))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                bottomLayout.findViewById(getResourceId(
                        "negativeButtonText", "id")).setVisibility(View.GONE);
            }

            // Attaches the whole frame at full width and wrapped height through addContentView.
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        /**
         * Inflates the message layout and adds it into contentLayout, which create() has already
         * found and sized.
         */
        protected void addCenterView() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater
                    .inflate(getResourceId("protocol_dialog_content", "layout"),
                            null);
            TextView msgTv = view.findViewById(
                    getResourceId("message", "id"));
            // Lets a long message scroll inside the text view's own bounds.
            msgTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            msgTv.setText(message);
            // Adds 12 dp of padding below the text only.
            msgTv.setPadding(0,
                    0,
                    0,
                    (int) (UiHelper.dp2px(context, 12)));

            // contentAlpha starts at -1, which leaves the view's own alpha; only values of 0 or
            // more are applied.
            if (contentAlpha >= 0)
                msgTv.setAlpha(contentAlpha);
            contentLayout.addView(view);
        }

        /**
         * Name lookup in the context's package; returns 0 when no match exists.
         */
        private int getResourceId(String name, String type) {
            return context.getResources()
                    .getIdentifier(name, type, context.getPackageName());
        }
    }
}
