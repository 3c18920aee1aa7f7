package taltaro;

import java.io.File;
import java.util.HashMap;

import org.ini4j.Ini;
import org.ini4j.Profile;

/**
 * Sets up {@link LanguageProcessor}s from the ini file's per-language sections.
 * @see Extractor
 */
public class ProcessorFactory {

  /**
   * Set up a processor for every language section of the ini, and a {@link DummyProcessor} under
   * "unknown" for the others.
   * @param config the loaded ini file
   * @param useNER whether the processors also recognize named entities
   */
  public static HashMap<String, LanguageProcessor> initializeAll(Ini config, boolean useNER) {
    String iniDir = config.getFile().getParent();
    HashMap<String, LanguageProcessor> processors = new HashMap<String, LanguageProcessor>();
    for (String lang : config.keySet()) {
      if (!lang.equals("main"))
        processors.put(lang, initializeProcessor(lang, config, iniDir, useNER));
    }
    processors.put("unknown", new DummyProcessor("unknown"));
    return processors;
  }

  /**
   * Set up the processor for one language, with the models named in the ini's section for it.
   * @param lang language code, e.g. "en"
   * @param config the loaded ini file
   * @param iniDir directory that relative model paths are resolved against
   * @param useNER whether the processor also recognizes named entities
   */
  public static LanguageProcessor initializeProcessor(String lang, Ini config, String iniDir,
      boolean useNER) {
    Profile.Section section = config.get(lang);
    if (lang.equals("en")) {
      String tagger = getModelPath(section.get("taggerModel"), iniDir);
      if (useNER)
        return new EnglishProcessor(tagger, getModelPath(section.get("nerModel"), iniDir));
      return new EnglishProcessor(tagger);
    }
    if (lang.equals("pl")) {
      String wcrftConfig = getModelPath(section.get("wcrftConfig"), iniDir);
      String wcrftModel = getModelPath(section.get("wcrftModel"), iniDir);
      if (useNER)
        return new PolishProcessor(wcrftConfig, wcrftModel,
            getModelPath(section.get("linerIniPath"), iniDir));
      return new PolishProcessor(wcrftConfig, wcrftModel);
    }
    return new DummyProcessor(lang);
  }

  /**
   * A path that names a file beside the ini is resolved against its directory; any other (a
   * classpath resource, a tool's own config name) stays as written.
   */
  private static String getModelPath(String path, String iniDir) {
    File file = new File(iniDir, path);
    return file.exists() ? file.getPath() : path;
  }
}
