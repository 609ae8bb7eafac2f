/*
 * Extends a WebView-based rich-text editor with a CYRE script namespace. Java methods build
 * JavaScript strings and push them through execJS, which formats arguments into a template and
 * runs it as a javascript: URL. Values are JSON-quoted and %-escaped before formatting. Images get
 * ids from an MD5 hash of their URI, so a local picture can later be found and switched to its
 * uploaded URL. Click handlers are re-attached after every content change.
 */
package me.garsavio.foundation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONException;
import org.json.JSONObject;

public class CYRichEditor
        extends RichEditor {
    public static final String JS_GET_EDITOR_CONTENT = "CYRE.getEditorContent()";
    public static final String JS_GET_IMAGE_SRCS = "CYRE.getImageSrcs()";
    public static final String JS_GET_TEXT = "CYRE.getText()";
    private String mJsInterface;

    public CYRichEditor(Context context) {
        super(context);
        init();
    }

    public CYRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CYRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Styles and script are added first. The namespace line then keeps CYRE if the script
        // already defined it, or creates an empty object so that later CYRE property assignments
        // have a target.
        loadCSS("file:///android_asset/cy_style.css");
        loadJS("file:///android_asset/cy_rich_editor.js");
        execJS("var CYRE = CYRE || {};");
    }

    public void setEditable(boolean editable) {
        setElementAttr("editor", "contentEditable", Boolean.valueOf(editable));
        setElementAttr("editor", "class", "editable-" + editable);
    }

    public void loadJS(String url) {
        exec("javascript:(function() {   var head = document.getElementsByTagName('head')[0];   var script = document.createElement('script');   script.src = " + jsString(url) + ";   head.appendChild(script);}) ()" + ";");
    }

    @SuppressLint({"JavascriptInterface"})
    public void addJavascriptInterface(Object obj) {
        super.addJavascriptInterface(obj, "jsInterface");
        // invokeJsInterface depends on this having run, since mJsInterface stays null until then.
        this.mJsInterface = ("window.jsInterface");
        execJS("CYRE.jsInterface = " + this.mJsInterface);
    }

    public void setEditorContent(String html) {
        setHtml(html);
        // Fresh HTML brings img elements without onclick, so the handlers are attached again.
        setImagesClickListener();
    }

    protected void setElementAttr(String elementId, String attrName, Object attrValue) {
        execJS("document.getElementById(%s).setAttribute(%s, %s);", jsString(elementId), jsString(attrName), jsString(attrValue));
    }

    private static String jsString(Object value) {
        return jsLiteral(JSONObject.quote(String.valueOf(value)));
    }

    private static String jsLiteral(String json) {
        return json.replace("%", "\\u0025");
    }

    private void setImagesClickListener() {
        String s = "(function() {   var images = document.getElementsByTagName('img');   for (var i = 0; i < images.length; i++) {       images[i].setAttribute('onclick', 'CYRE.onImageClick(this)');   }})();";
        execJS(s);
    }

    public void invokeJsInterface(String method, Object... args) {
        // The method string is itself the format template, so it must hold one %s per argument,
        // e.g. save(%s).
        execJS(this.mJsInterface + "." + method, args);
    }

    public String insertLocalImage(Uri uri) {
        String imageId = getImageIdByUri(uri.toString());
        try {
            JSONObject imageData = new JSONObject();
            imageData.put("id", imageId);
            imageData.put("src", uri);
            imageData.put("class", "unUploaded");
            // The JSON text goes through jsLiteral so that % characters survive execJS formatting.
            execJS("CYRE.insertImage(%s)", jsLiteral(!(imageData instanceof JSONObject) ? imageData.toString() : NBSJSONObjectInstrumentation.toString(imageData)));
            setImagesClickListener();
        } catch(JSONException e) {
            e.printStackTrace();
            // A put failure happens before execJS, so null means nothing was inserted.
            imageId = null;
        }
        return imageId;
    }

    public void setImageUploaded(Uri uri, String url) {
        String imageId = getImageIdByUri(uri.toString());
        setElementAttr(imageId, "src", url);
        setElementAttr(imageId, "class", "uploaded");
        // The id changes last, because the two lookups above still need the id hashed from the
        // local URI.
        setElementAttr(imageId, "id", getImageIdByUri(url));
        setImagesClickListener();
    }

    private String getImageIdByUri(String uri) {
        String imageId = "";
        try {
            MessageDigest mMessageDigest = MessageDigest.getInstance("MD5");
            mMessageDigest.update(uri.getBytes());
            byte[] digest = mMessageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (int j : digest) {
                String hex = Integer.toHexString(j & 0xFF);
                // Pads single-digit hex: byte 10 gives a, which is padded to 0a, so each byte adds
                // exactly two characters and the id is 32 characters long.
                for (; hex.length() < 2; hex = "0" + hex) {
                    ;
                }
                builder.append(hex);
            }
            imageId = builder.toString();
        } catch(NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return imageId;
    }

    public void scrollToCursor() {
        String s = "scrollTo(0, document.getSelection().anchorNode.offsetTop);";
        execJS(s);
    }

    protected void execJS(String format, Object... args) {
        // Any % in format is interpreted even when there are no args, which is why values are
        // escaped beforehand.
        String s = String.format(format, args);
        exec("javascript:" + s);
    }
}
