// Stand-in for Play services' on-device text recognizer: hands recognition on to Debian's tesseract.
package com.google.android.gms.internal.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class zzad {
    private final Context context;
    private Boolean operational;

    public zzad(Context context, zzae options) {
        this.context = context;
    }

    /** Whether the tesseract executable can be run. */
    public boolean isOperational() {
        if (operational == null) {
            try {
                operational = run("tesseract", "--version").waitFor() == 0;
            } catch (IOException | InterruptedException e) {
                operational = false;
            }
        }
        return operational;
    }

    public void zzo() {
    }

    /**
     * One item per non-blank line that tesseract reads, keyed by block and by line within the
     * block (counted across paragraphs). A missing or failed engine gives no items.
     */
    public zzx[] zza(Bitmap bitmap, zzm metadata, zzz options) {
        Map<String, zzx> lines = new LinkedHashMap<>();
        File png = null;
        try {
            png = File.createTempFile("ocr", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // This stub reads text by running an external tesseract process on a temporary PNG of
            // the bitmap and parsing its TSV output, unlike Play services, whose text recognizer
            // works in-process through its own on-device library rather than tesseract.
            Process process = run("tesseract", png.getPath(), "stdout", "tsv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            int lastBlock = -1;
            int line = 0;
            for (String row; (row = reader.readLine()) != null; ) {
                // level page block par line word left top width height conf text
                String[] c = row.split("\t", -1);
                String key = c.length < 12 ? null : c[2] + "." + c[3] + "." + c[4];
                if (key != null && c[0].equals("4")) {
                    int block = Integer.parseInt(c[2]);
                    line = block == lastBlock ? line + 1 : 0;
                    lastBlock = block;
                    zzr box = new zzr(Integer.parseInt(c[6]), Integer.parseInt(c[7]), Integer.parseInt(c[8]), Integer.parseInt(c[9]), 0);
                    lines.put(key, new zzx(box, "", block, line));
                } else if (key != null && c[0].equals("5") && lines.containsKey(key) && Float.parseFloat(c[10]) >= 0 && !c[11].trim().isEmpty()) {
                    zzx item = lines.get(key);
                    item.zzdm = item.zzdm.isEmpty() ? c[11].trim() : item.zzdm + " " + c[11].trim();
                }
            }
            if (process.waitFor() != 0) {
                lines.clear();
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            Log.w("zzad", "Text recognition failed", e);
            lines.clear();
        } finally {
            if (png != null) {
                png.delete();
            }
        }
        List<zzx> items = new ArrayList<>();
        for (zzx item : lines.values()) {
            if (!item.zzdm.isEmpty()) {
                items.add(item);
            }
        }
        return items.toArray(new zzx[0]);
    }

    private static Process run(String... command) throws IOException {
        return new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
    }
}
