// Stand-in for the TBS SDK's TbsReaderView (missing from the served tbssdk jar): no document renderer; shows the
// opened file plainly in a TextView: its name and size, and its text when the file is text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");

    private final TextView textView;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(textView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a document of this type (file extension) can be opened. */
    public boolean preOpen(String type, boolean download) {
        return TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        StringBuilder text = new StringBuilder(file.getName()).append('\n')
                .append(Formatter.formatFileSize(getContext(), file.length()));
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            // 不含 0 字节的文件按文本 (UTF-8) 显示
            boolean isText = true;
            for (byte b : bytes) {
                if (b == 0) {
                    isText = false;
                    break;
                }
            }
            if (isText) {
                text.append("\n\n").append(new String(bytes, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            text.append("\n\n").append(e.getMessage());
        }
        textView.setText(text);
    }

    /** Nothing is held open between calls, so there is nothing to release. */
    public void onStop() {
    }
}
