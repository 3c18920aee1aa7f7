package taltaro;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;
import edu.stanford.nlp.util.CoreMap;

import java.util.Properties;

/**
 * English implementation of {@link LanguageProcessor}. Utilises Stanford CoreNLP.
 */
public class EnglishProcessor implements LanguageProcessor {
  
  // Lemmatization pipeline of stanford tools
  StanfordCoreNLP pipeline;
  

  /**
   * Initialize StanfordCoreNLP pipeline for tagging, lemmatizing and named entity recognition.
   * Models are specified in props.
   * @param taggerModel name of the part of speech tagger model, {@link LanguageProcessor#getModelPath(String)}
   * @param nerModel name of the named entity recognition model,
   * {@link LanguageProcessor#getModelPath(String)}
   */
  public EnglishProcessor(String taggerModel, String nerModel) {    
    Properties props = new Properties();
    props.put("pos.model", taggerModel);
    props.put("ner.model", nerModel);
    // Lemma needs POS tags, so pos must come before lemma in this list.
    props.put("annotators", "tokenize, ssplit, pos, lemma, ner");
    this.pipeline = new StanfordCoreNLP(props);
  }
  
  /**
   * Initialize StanfordCoreNLP pipeline for tagging and lemmatizing.
   * Models are specified in props.
   * @param taggerModel name of the part of speech tagger model,
   * {@link LanguageProcessor#getModelPath(String)}
   */
  public EnglishProcessor(String taggerModel) {
    Properties props = new Properties();
    props.put("pos.model", taggerModel);
    // No ner annotator is set, so tokens carry no named-entity tag.
    props.put("annotators", "tokenize, ssplit, pos, lemma");
    this.pipeline = new StanfordCoreNLP(props);
  }
  
  /**
   * Lemmas and named entities are both collected. Consecutive tokens with the same non-"O" tag are
   * joined into one entity. For example, "New"/LOCATION and "York"/LOCATION give "New York".
   */
  @Override
  public Result processFull(String text) throws Exception {
    Annotation document = new Annotation(text);

    pipeline.annotate(document);
    Result result = new Result("en");

    for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {
      // These are reset for each sentence, so an entity never spans a sentence boundary.
      String annotationChannel = "";
      String namedEntity = "";
      String namedEntityBase = "";
      // Iterate over tokens in the sentence
      for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
        String word = token.get(CoreAnnotations.TextAnnotation.class);
        String lemma = token.get(CoreAnnotations.LemmaAnnotation.class);
        String ne = token.get(CoreAnnotations.NamedEntityTagAnnotation.class);

        // Add all tokens as lemmas
        result.addLemma(lemma);

        // "O" is the tag for tokens outside any entity; a tagger-only pipeline gives no tag at all.
        if (ne != null && !ne.equals("O")) {
          // Only the tag is compared, so two adjacent entities of the same type are merged into
          // one.
          if (ne.equals(annotationChannel)) {
            // extend already recognized named entity
            namedEntity += token.getString(CoreAnnotations.BeforeAnnotation.class) + word;
            // The token's original leading whitespace is kept, so the joined entity keeps the
            // source spacing.
            namedEntityBase += token.getString(CoreAnnotations.BeforeAnnotation.class) + lemma;
          } else {
            // save previous named entity
            if (!namedEntity.isEmpty()) {
              // A change of tag closes the previous entity before the new one starts.
              result.addNamedEntity(namedEntityBase, namedEntity);
            }
            // start recording new named entity
            annotationChannel = ne;
            namedEntity = word;
            namedEntityBase = lemma;
          }
        } else {
          // outside of named entity
          if (!namedEntity.isEmpty()) {
            // save previous named entity
            result.addNamedEntity(namedEntityBase, namedEntity);
            // Clearing annotationChannel makes the next tagged token start a new entity, even if
            // its tag matches the previous one.
            namedEntity = "";
            namedEntityBase = "";
            annotationChannel = "";
          }
        }
      }
      // save a named entity that ends the sentence
      if (!namedEntity.isEmpty()) {
        // Without this, an entity on the last token of a sentence would be lost.
        result.addNamedEntity(namedEntityBase, namedEntity);
      }
    }

    return result;
  }

  @Override
  public Result processLemmas(String text) {
    // create an empty Annotation just with the given text
    Annotation document = new Annotation(text);

    // run all Annotators on this text
    pipeline.annotate(document);
    // these are all the sentences in this document
    // a CoreMap is essentially a Map that uses class objects as keys and has values with custom
    // types
    Result result = new Result("en");

    for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {

      // Iterate over tokens in the sentence
      for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
        // One lemma is added per token, in text order.
        String lemma = token.get(CoreAnnotations.LemmaAnnotation.class);
        result.addLemma(lemma);
      }
    }
    return result;
  }


}
