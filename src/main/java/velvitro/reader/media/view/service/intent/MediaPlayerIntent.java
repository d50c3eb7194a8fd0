/*
 * Wraps an Intent aimed at MediaPlayerService and reads and writes its extras through fixed string
 * keys, so the sender and the service use the same names. One constructor builds a new command
 * from a context and an action. The other rebuilds a received intent by copying its action and all
 * its extras onto a new intent for the same service. Each setter writes the key that its getter
 * reads, so a renamed key must change in both.
 */
package velvitro.reader.media.view.service.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velvitro.reader.base.view.App;
import velvitro.reader.media.view.service.MediaPlayerService;

public class MediaPlayerIntent extends Intent{

    /**
     * Addresses the service through the application context. The received intent's component is
     * not kept; only its action and extras are copied.
     */
    public MediaPlayerIntent(Intent intent) {
        super(App.getAppContext(), MediaPlayerService.class);
        setAction(intent.getAction());
        putExtras(intent);
    }

    public void setPlayerUri(Uri uri){
        putExtra("media_player_service_uri",uri);
    }

    public String getChapter(){
        return getExtras() != null ? getExtras().getString("media_player_service_chapter", "") : "";
    }

    public String getQuanerelContent(){
        return getExtras() != null ? getExtras().getString("quanerel_player_service_content", "") : "";
    }

    public byte[] getImage(){
        return getExtras() != null ? getExtras().getByteArray("media_player_service_image") : null;
    }

    public boolean isOcs(){
        return getBooleanExtra("media_player_service_is_ocs", false);
    }

    /**
     * Returns -1 only when there are no extras at all. When extras exist but lack this key,
     * Bundle.getLong gives 0.
     */
    public long getLength(){
        return getExtras() != null ? getExtras().getLong("media_player_service_lenght") : -1;
    }

    public String getTitle(){
        return getExtras() != null ? getExtras().getString("media_player_service_title", "") : "";
    }

    public Uri getUri(){
        return getExtras() != null ? getParcelableExtra("media_player_service_uri") : null;
    }

    public void setChapter(String chapter){
        putExtra("media_player_service_chapter",chapter);
    }

    public void setQuanerelContent(String quanerelContent){
        putExtra("quanerel_player_service_content",quanerelContent);
    }

    public void setImage(byte[] image){
        putExtra("media_player_service_image",image);
    }

    public void setOcs(boolean isOcs){
        putExtra("media_player_service_is_ocs",isOcs);
    }

    public void setLength(long length){
        putExtra("media_player_service_lenght",length);
    }

    public void setTitle(String title){
        putExtra("media_player_service_title",title);
    }

    public MediaPlayerIntent(Context packageContext, String action) {
        super(packageContext, MediaPlayerService.class);
        setAction(action);
    }
}
