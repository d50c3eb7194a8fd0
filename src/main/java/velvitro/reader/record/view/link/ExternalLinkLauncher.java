/*
 * Builds an intent for ExternalLinkActivity that carries a title, a URL and optionally a resource
 * id as extras, and starts it from the given activity when launch is called. The intent is created
 * once, so launch can be repeated with the same extras.
 */
package velvitro.reader.record.view.link;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.record.view.ExternalLinkActivity;
import velvitro.reader.utils.AppUtils;

public class ExternalLinkLauncher {
    private Intent intent;
    private AppCompatActivity context;

    public ExternalLinkLauncher(AppCompatActivity context, String title, String url) {
        this.context = context;
        this.intent = new Intent(context, ExternalLinkActivity.class);
        this.intent.putExtra("bundler_title", title);
        // If the string is HTML that holds an image, the first image's source is passed as the URL
        // instead of the raw text.
        this.intent.putExtra("bundler_url",  AppUtils.isHtmlWithImage(url)? AppUtils.getFirstImageSource(url):url);
    }

    public ExternalLinkLauncher(AppCompatActivity context, String resourceId, String title, String url) {
        this.context = context;
        this.intent = new Intent(context, ExternalLinkActivity.class);
        this.intent.putExtra("bundler_resource_id", resourceId);
        this.intent.putExtra("bundler_title", title);
        this.intent.putExtra("bundler_url", AppUtils.isHtmlWithImage(url)? AppUtils.getFirstImageSource(url):url);
    }

    public void launch() {
        this.context.startActivity(this.intent);
    }
}
