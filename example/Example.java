import taltaro.Extractor;
import taltaro.Result;

/** Opens an Extractor on the ini given first and prints the Results for each further text. */
public class Example {

  public static void main(String[] args) throws Exception {
    Extractor extractor = new Extractor(args[0]);
    for (int i = 1; i < args.length; i++) {
      print("processLemmas", extractor.processLemmas(args[i]));
      print("processFull", extractor.processFull(args[i]));
    }
    extractor.close();
  }

  private static void print(String routine, Result result) {
    System.out.println(routine + ": language " + result.getLanguage() + "\n  lemmas: "
        + result.getLemmas() + "\n  entity lemmas: " + result.getNamedEntityLemmas()
        + "\n  entity forms: " + result.getNamedEntityForms());
  }
}
