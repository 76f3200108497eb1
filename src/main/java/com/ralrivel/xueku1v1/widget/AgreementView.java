/*
 * Renders an agreement row: an icon that toggles a ticked state, and a sentence in which two
 * bracketed titles are coloured, non-underlined links. Each link opens WebViewActivity with a
 * document URL and jumpType "aboutUs". The ticked state starts from the isSelect XML attribute,
 * flips on each icon click, and is read through isSelect().
 */
package com.ralrivel.xueku1v1.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrivel.xueku1v1.R;
import com.ralrivel.xueku1v1.modules.web.view.WebViewActivity;

public class AgreementView extends RelativeLayout {
    @BindView(R.id.tv_agreement_content)
    TextView mAgreementContentTv;
    /**
     * Ticked state of the agreement icon, kept equal to the icon's selected state by init and
     * onAgreementClicked.
     */
    private boolean isAgreementFlag;

    public AgreementView(Context context) {
        super(context);
        init(context, null);
    }

    public AgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_agreement, this);
        // Binding must follow inflation so that mAgreementContentTv is found inside the inflated
        // layout; it stays null until this call.
        ButterKnife.bind(this, view);

        // The span offsets below are hard-coded indices into this string. 《 at 5 through 》 at 12
        // is the first title (end 13, exclusive), 和 is 13, and 《 at 14 through the final 》 at 20
        // is the second (end = length 21). Any change to the wording must update these offsets.
        String agreementContent = "已阅读同意《用户服务协议》和《隐私权政策》";
        SpannableString spannableString = new SpannableString(agreementContent);
        //协议1
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_color)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Underlining is switched off, so each link shows only through its colour span.
        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View v) {
                // Starts the page with the context given at construction, passing the document
                // address as "url" and "aboutUs" as "jumpType".
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://static.docs-portal.example/legaldocument/service-agreement.html?noBack=1");
                intent.putExtra("jumpType", "aboutUs");
                context.startActivity(intent);
            }
        };
        spannableString.setSpan(protocolClickableSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //协议2
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_color)), 14, agreementContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan purviewClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", "https://static.docs-portal.example/legaldocument/privacy.html?noBack=1");
                intent.putExtra("jumpType", "aboutUs");
                context.startActivity(intent);
            }
        };
        spannableString.setSpan(purviewClickableSpan, 14, agreementContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight hides the tap highlight on a link. LinkMovementMethod is what
        // lets the ClickableSpans receive taps; without it the links do nothing.
        mAgreementContentTv.setHighlightColor(Color.TRANSPARENT);
        mAgreementContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreementContentTv.setText(spannableString);

        // attrs is null when the one-argument constructor is used, and the attribute then falls
        // back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AgreementView);
        // When the attribute is absent, or attrs is null, the box starts unticked.
        isAgreementFlag = typedArray.getBoolean(R.styleable.AgreementView_isSelect, false);
        typedArray.recycle();
        // Copies the flag onto the icon's selected state, so the first drawn look matches
        // isSelect().
        view.findViewById(R.id.iv_agreement).setSelected(isAgreementFlag);
    }

    @OnClick(R.id.iv_agreement)
    void onAgreementClicked(View view) {
        // Toggles the flag and then pushes it to the clicked view, which is the iv_agreement icon.
        isAgreementFlag = !isAgreementFlag;
        view.setSelected(isAgreementFlag);
    }

    public boolean isSelect() {
        return isAgreementFlag;
    }
}
