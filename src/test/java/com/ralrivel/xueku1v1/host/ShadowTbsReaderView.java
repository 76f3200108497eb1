package com.ralrivel.xueku1v1.host;

import android.os.Bundle;

import com.tencent.smtt.sdk.TbsReaderView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host: stands in for the X5 core's document reader. It accepts the document types
 * the reader opens and keeps what it was asked to open.
 */
@Implements(TbsReaderView.class)
public class ShadowTbsReaderView extends org.robolectric.shadows.ShadowViewGroup {
    /**
     * Static, so it keeps the last test's value unless reset. Only read it after this test opened
     * a file.
     */
    public static Bundle lastOpened;

    /**
     * The real constructor is skipped, so no reader core is loaded.
     */
    @Implementation
    protected void __constructor__(android.content.Context context, TbsReaderView.ReaderCallback callback) {
    }

    @Implementation
    protected boolean preOpen(String ext, boolean download) {
        // A case-insensitive whole-string match: "PDF" and "docx" pass, "png" and "pdf.zip" do
        // not.
        return ext.matches("(?i)pdf|docx?|pptx?|xlsx?|txt");
    }

    @Implementation
    protected void openFile(Bundle bundle) {
        lastOpened = bundle;
    }

    /**
     * The real stop is skipped as well.
     */
    @Implementation
    protected void onStop() {
    }
}
