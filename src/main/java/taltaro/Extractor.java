package taltaro;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;
import com.cybozu.labs.langdetect.LangDetectException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 * The main class of the lemma extractor.
 * Public API provides methods to open and close the extractor and to process text by two routines:
 * full processing including named entities ({@link #processFull(String)}) and lemmatizing
 * ({@link #processLemmas(String)}). 
 * Handles language detection with the use of the langdetect library.  
 * @see LanguageProcessor
 * @see ProcessorFactory
 * @see DummyProcessor
 *
 */

//TODO store all dependencies in the lib directory, remove redundant dependencies (to much content from corenlp)
//TODO language config, per language/charset settings, language detection config


public class Extractor {

  /**
   * processor is set only in fixed-language mode, and processors only in detection mode. The other
   * one stays null.
   */
  private LanguageProcessor processor;
  private Detector langDetector;
  private HashMap<String, LanguageProcessor> processors;
  private boolean fixedLang;

  /**
   * Initialize the extractor with a given config file.
   * Prepare accordingly the (expensive) language processors {@link LanguageProcessor}.
   * 
   * @param iniPath path to ini config file
   * @throws FileNotFoundException
   * @throws LangDetectException
   */
  public Extractor(String iniPath) throws FileNotFoundException, LangDetectException {
    // load ini file
    Ini extractorConfig = new Ini();
    try (FileReader iniReader = new FileReader(iniPath)) {
      extractorConfig.load(iniReader);
      extractorConfig.setFile(new File(iniPath));
    } catch (IOException e) {
      e.printStackTrace();
      System.out.println("Could not load ini file from path: " + iniPath);
    }

    // Relative resources such as the language profiles are resolved against the ini file's
    // directory.
    String iniDir = extractorConfig.getFile().getParent();
    Profile.Section main = extractorConfig.get("main");
    // Boolean.valueOf gives false for a missing key, so a missing useNER or langDetection option
    // disables that feature.
    boolean useNER = Boolean.valueOf(main.get("useNER"));

    // if language detection is enabled, language at ini is ignored, set up all languages
    if (Boolean.valueOf(main.get("langDetection"))) {
      fixedLang = false;
      // Profiles must be loaded before DetectorFactory.create is called in detectLang.
      DetectorFactory.loadProfile(new File(iniDir, "dependencies/langProfiles"));
      // Every configured language is set up at startup, because the language of a text is known
      // only once the text arrives.
      processors = ProcessorFactory.initializeAll(extractorConfig, useNER);
    } else {
      // initialize the model for the language specified at ini
      fixedLang = true;
      String lang = main.get("default");
      // Only the processor for the "default" language is built, and detection is skipped on every
      // call.
      processor = ProcessorFactory.initializeProcessor(lang, extractorConfig, iniDir, useNER);
    }
  }
  
  /**
   * Process text fully: tagging, lemmatizing, named entity recognition
   * @param text input text
   * @throws Exception in case of failure
   */
  public Result processFull(String text) throws Exception {
    // In fixed mode the text's own language is ignored.
    if (fixedLang)
      return processor.processFull(text);
    return getProcessor(detectLang(text)).processFull(text);
  }

  /**
   * Process text partially: tagging, lemmatizing. Less costly than {@link #processFull(String)}
   * @param text input text
   * @throws Exception in case of failure
   */
  public Result processLemmas(String text) throws Exception {
    if (fixedLang)
      return processor.processLemmas(text);
    return getProcessor(detectLang(text)).processLemmas(text);
  }

  /**
   * Detects language of a given text. Uses the langdetect library.
   * @param text input text
   * @return language code, e.g. "en"
   * @throws Exception in case of failure
   */
  private String detectLang(String text) throws Exception {

    // A new Detector is created per call because appended text accumulates in a Detector.
    langDetector = DetectorFactory.create();
    langDetector.append(text);
    return langDetector.detect();
  }

  /**
   * Return a language processor for given language.
   * If the language is not available return a {@link DummyProcessor}
   * @param lang language code, e.g. "en"
   */
  private LanguageProcessor getProcessor(String lang) {
    // The "unknown" entry must exist in processors and must be a DummyProcessor. The same instance
    // is reused, so it keeps the language set by the latest call.
    if (!processors.containsKey(lang)) {
      DummyProcessor dummy = (DummyProcessor) processors.get("unknown");
      dummy.setLang(lang);
      return dummy;
    } else {
      return processors.get(lang);
    }
  }

  /**
   * Closes the current extractor. In detection mode this clears the language profiles loaded into
   * langdetect, so that another extractor can load them again.
   */
  public void close() {
    if (!fixedLang)
      DetectorFactory.clear();
  }

}
