/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.ini4j.Ini;

/** Settings read from a liner2 ini: the features, the chunkers and the one to use. */
public class LinerOptions {

  public List<String> features;
  /** chunker name to the feature whose runs of tokens it annotates */
  public HashMap<String, String> chunkers;
  private String use;

  public void loadIni(String path) {
    try {
      Ini ini = new Ini(new File(path));
      features = Arrays.asList(ini.get("main", "features").split("\\s*,\\s*"));
      use = ini.get("main", "use");
      chunkers = new HashMap<String, String>(ini.get("chunkers"));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public String getOptionUse() {
    return use;
  }
}
