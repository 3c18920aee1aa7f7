/*
 * Checks Extractor end to end: most tests open it on extractor.ini and assert the language code,
 * the semicolon-joined lemmas and the named-entity lemmas and forms it returns, while others write
 * a one-language ini into a temporary folder to turn off detection and NER. Each test stores its
 * extractor in the field so the @After method closes it even when an assertion fails.
 */
package taltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExtractorTest {

  private static final String INI = "extractor.ini";
  private static final String GERMAN =
      "Ich habe gestern meine Großmutter in Berlin besucht und wir haben Kuchen gegessen.";
  private static final String POLISH = "Jan Kowalski mieszka w Krakowie i pracuje w Warszawie.";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Extractor extractor;

  @After
  public void close() {
    // A test that throws before assigning leaves the field null, and the first extractor of
    // closedExtractorCanBeOpenedAgain is closed by the test itself, not stored here.
    if (extractor != null)
      extractor.close();
  }

  /** An extractor in fixed-language mode, without named entities, on an ini of these lines. */
  private Extractor fixed(String lang, String... section) throws Exception {
    File ini = folder.newFile("fixed.ini");
    // For fixed("pl", "wcrftConfig = nkjp_s2.ini", "wcrftModel = model") this gives a [main]
    // section with detection and NER off and default pl, then a [pl] section with those two lines;
    // ProcessorFactory keeps the names as written unless a file of that name lies in the temporary
    // folder.
    String text = "[main]\nlangDetection = false\ndefault = " + lang + "\nuseNER = false\n[" + lang
        + "]\n" + String.join("\n", section) + "\n";
    Files.write(ini.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return new Extractor(ini.getPath());
  }

  @Test
  public void englishLemmas() throws Exception {
    extractor = new Extractor(INI);
    Result result = extractor.processLemmas("John visited New York last year with his family.");
    assertEquals("en", result.getLanguage());
    assertEquals("John;visit;New;York;last;year;with;he;family;.", result.getLemmas());
  }

  @Test
  public void englishEntitiesJoinTokensAndKeepLemmaBeforeForm() throws Exception {
    extractor = new Extractor(INI);
    Result result = extractor.processFull(
        "Three Rolling Stones concerts were given by the Beatles in Los Angeles.");
    // A multi-token entity comes back as one item joined by a space, and items are separated by
    // semicolons; the lemma "three" differs from its form "Three".
    assertEquals("three;Los Angeles", result.getNamedEntityLemmas());
    assertEquals("Three;Los Angeles", result.getNamedEntityForms());
  }

  @Test
  public void otherLanguageGivesTokensWithDetectedCode() throws Exception {
    extractor = new Extractor(INI);
    Result result = extractor.processFull(GERMAN);
    assertEquals("de", result.getLanguage());
    assertEquals("Ich;habe;gestern;meine;Großmutter;in;Berlin;besucht;und;wir;haben;Kuchen;"
        + "gegessen;.", result.getLemmas());
    // A language without its own processor yields its tokens unchanged as lemmas, and no entities.
    assertEquals("", result.getNamedEntityForms());
  }

  @Test
  public void polishLemmas() throws Exception {
    extractor = new Extractor(INI);
    Result result = extractor.processLemmas(POLISH);
    assertEquals("pl", result.getLanguage());
    assertEquals("jan;kowalski;mieszka;w;krakowie;i;pracuje;w;warszawie;.", result.getLemmas());
  }

  @Test
  public void polishEntities() throws Exception {
    extractor = new Extractor(INI);
    Result result = extractor.processFull(POLISH);
    assertEquals("jan kowalski;krakowie;warszawie", result.getNamedEntityLemmas());
    assertEquals("Jan Kowalski;Krakowie;Warszawie", result.getNamedEntityForms());
  }

  @Test
  public void polishTaggerOnlyRefusesFullProcessing() throws Exception {
    // With no linerIniPath and useNER off, the factory builds the tagger-only PolishProcessor.
    extractor = fixed("pl", "wcrftConfig = nkjp_s2.ini", "wcrftModel = model");
    assertEquals("ala;ma;kota;.", extractor.processLemmas("Ala ma kota.").getLemmas());
    try {
      extractor.processFull("Ala ma kota.");
      // fail() throws an AssertionError, which is not an Exception, so the catch below cannot
      // swallow it.
      fail();
    } catch (Exception e) {
      assertEquals("Model initialized with tagger only, use processLemmas() instead",
          e.getMessage());
    }
  }

  @Test
  public void fixedLanguageIgnoresTheTextsLanguage() throws Exception {
    extractor = fixed("en",
        "taggerModel = edu/stanford/nlp/models/pos-tagger/english-left3words-distsim.tagger");
    // Detection is off, so German text is still reported as "en".
    assertEquals("en", extractor.processLemmas(GERMAN).getLanguage());
    Result result = extractor.processFull("John visited New York.");
    assertEquals("John;visit;New;York;.", result.getLemmas());
    assertEquals("", result.getNamedEntityForms());
  }

  @Test
  public void closedExtractorCanBeOpenedAgain() throws Exception {
    new Extractor(INI).close();
    extractor = new Extractor(INI);
    assertEquals("de", extractor.processLemmas(GERMAN).getLanguage());
  }
}
