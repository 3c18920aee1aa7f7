package taltaro;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;
import edu.stanford.nlp.util.CoreMap;

import java.util.Properties;

/**
 * A processor that handles any language by simple tokenization.
 * This allows to have lemmas for languages that do not have a dedicated processor
 * @see LanguageProcessor
 * @see ProcessorFactory
 * @see Extractor
 */
public class DummyProcessor implements LanguageProcessor {

  private String lang;

  StanfordCoreNLP pipeline;

  /**
   * Only tokenization and sentence splitting run here, so no tagger or NER model paths are needed.
   */
  public DummyProcessor(String lang) {
    this.lang = lang;
    Properties props = new Properties();
    // No lemma or ner annotators are set, so tokens carry only their surface text.
    props.put("annotators", "tokenize, ssplit");
    pipeline = new StanfordCoreNLP(props);
  }

  @Override
  public Result processFull(String text) {
    // There is no named-entity step, so full processing gives the same Result as lemma processing.
    return processLemmas(text);
  }

  @Override
  public Result processLemmas(String text) {
    // The Result takes the language held at call time, which setLang may have changed since
    // construction.
    Result result = new Result(this.lang);
    Annotation document = new Annotation(text);
    pipeline.annotate(document);

    for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {
      for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
        String tokenText = token.get(CoreAnnotations.TextAnnotation.class);

        // the token text itself is used as the lemma
        result.addLemma(tokenText);
      }
    }
    return result;
  }

  /**
   * This lets one instance report whichever language code was detected for the current text.
   */
  public void setLang(String lang) {
    this.lang = lang;
  }
  
}
