package velvitro.reader.media.view;

import java.util.List;

/**
 * Interfaz para establecer un listener entre la activida {@link ExoPlayerActivity} y el
 * presentador {@link player.control.MediaPlayerPresenter}
 */
public interface PlayerCallbacks {

  void bindPlayer();
  void showMode(int mode);
  void setPendingPosition(long position);
  void setPlaybackSpeed(float speed);
  /**
   * Establece el nombre del capitulo
   *
   * @param chapterName nombre del capitulo
   */
  void setChapterName(String chapterName);

  /**
   * Oculta la barra de progreso de la carga cuando el contenido esta listo y la muestra mientras
   * se esta cargando
   *
   * @param ready true si el contenido esta listo
   */
  void setLoading(boolean ready);

  /**
   * Muestra los indices en pantalla
   */
  void updateChapters();

  /**
   * Activa o desactiva la accesibilidad del contenedor multimedia
   *
   * @param active true if enabled
   */
  void setAccessibilityEnabled(boolean active);

  /**
   * Comando para indicarle al reproductor que puede empezar a reproducir el multimedia
   */
  void resumePlayback();

  default void onControllerHidden() {
  }

  /**
   * Mueve la reproducción hasta el valor de segundos indicados
   *
   * @param seconds segundos a los que se movera el reproductor
   */
  void seekTo(long seconds);

  /**
   * Notifies the available bookmarks for position indicators
   *
   * @param bookmarks list of bookmarks
   */
  void setBookmarks(List<Integer> bookmarks);

  long getDuration();

  void showSleepTimerDialog();

  void setTitle3(String title);

  void togglePlayback();

  long getPosition();

  void loadMedia(String url, long ms);

  void setAudioFocusLost(boolean focusLost);

  void showBookmarks();

  void onPlaybackEmpty();

  void seekRelative(long ms);

  default void onSleepTimerCancelled() {
  }
}
