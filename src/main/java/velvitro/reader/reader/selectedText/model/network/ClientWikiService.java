package velvitro.reader.reader.selectedText.model.network;

/**
 * Wikipedia / Wiktionary look-ups of the selected word. The reader shows those pages
 * ({lang}.wikipedia.org, {lang}.wiktionary.org) in its web widgets, so no call goes through
 * the app service yet.
 */
public interface ClientWikiService {
}
