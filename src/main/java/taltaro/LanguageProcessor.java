package taltaro;

/**
 * A processor of texts in one language, called by {@link Extractor}.
 * @see ProcessorFactory
 */
public interface LanguageProcessor {

  /**
   * Process text fully: tagging, lemmatizing, named entity recognition
   * @param text input text
   * @throws Exception in case of failure
   */
  Result processFull(String text) throws Exception;

  /**
   * Process text partially: tagging, lemmatizing
   * @param text input text
   */
  Result processLemmas(String text);
}
