package taltaro;

import java.io.IOException;
import java.util.HashMap;

import liner2.LinerOptions;
import liner2.chunker.Chunker;
import liner2.chunker.factory.ChunkerFactory;
import liner2.chunker.factory.ChunkerManager;
import liner2.features.TokenFeatureGenerator;
import liner2.structure.Annotation;
import liner2.structure.AnnotationSet;
import liner2.structure.Document;
import liner2.structure.Paragraph;
import liner2.structure.Sentence;
import liner2.structure.Tag;
import liner2.structure.Token;
import liner2.structure.TokenAttributeIndex;

/**
 * Polish {@link LanguageProcessor} implementation using wcrft2 tagger and liner2 named entity
 * recognition.
 *
 */
class PolishProcessor implements LanguageProcessor {
	
	/**
	 * wcrft stays null if the tagger fails to start, because that exception is only printed.
	 */
	private WCRFT wcrft;
	private TokenFeatureGenerator featureGenerator;
	private Chunker namedEntityRecognizer;
	
	/**
	 * Initialize {@link wcrft} and {@link liner2} with given model paths.
	 * @param wcrftConfig {@link wcrft} config file,
	 * {@link LanguageProcessor#getModelPath(String)}
	 * @param wcrftModel {@link wcrft} model path,
	 * {@link LanguageProcessor#getModelPath(String)}
	 * @param linerIniPath {@link liner2} ini file,
	 * {@link LanguageProcessor#getModelPath(String)}
	 */
	public PolishProcessor(String wcrftConfig, String wcrftModel,  String linerIniPath) {
		// Init WCRFT
		try {
			wcrft = new WCRFT(wcrftConfig,wcrftModel);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Init LINER2
      LinerOptions linerOpts = new LinerOptions();
      linerOpts.loadIni(linerIniPath);
      // Features are generated from the same options the chunkers are loaded from.
      featureGenerator = new TokenFeatureGenerator(linerOpts.features);
      ChunkerManager cm = null;
      try {
          cm = ChunkerFactory.loadChunkers(linerOpts);
      } catch (Exception e) {
          e.printStackTrace();
      }
      // The chunker named by the ini's "use" option becomes the named-entity recognizer.
      namedEntityRecognizer = cm.getChunkerByName(linerOpts.getOptionUse());
	}

	/**
	 * Initialize {@link wcrft} with given model paths. {@link processFull} will not be available.
	 * @param wcrftConfig {@link wcrft} config file,
	 * {@link LanguageProcessor#getModelPath(String)}
	 * @param wcrftModel {@link wcrft} model path,
	 * {@link LanguageProcessor#getModelPath(String)}
	 */
	public PolishProcessor(String wcrftConfig, String wcrftModel) {
		// Init WCRFT
		try {
			wcrft = new WCRFT(wcrftConfig,wcrftModel);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Result processFull(String text)
			throws Exception{
		// namedEntityRecognizer is set only by the three-argument constructor.
		if (namedEntityRecognizer != null){
			//Tag with WCRFT
			String taggerOut = wcrft.process(text);
			// Translate to Liner object
			Document doc = taggerToLiner(taggerOut);
			//generate features for LINER
			featureGenerator.generateFeatures(doc);
			//Detect named entities
			HashMap<Sentence, AnnotationSet> linerOut = this.namedEntityRecognizer.chunk(doc);
			// perform translation
			Result result = new Result("pl");
			for (Sentence s: doc.getSentences()){
				for (Token t :s.getTokens()){
					// "base" resolves to the index registered in taggerToLiner.
					result.addLemma(t.getAttributeValue(doc.getAttributeIndex().getIndex("base")));
				}
			}
			// Entities come grouped per sentence from a HashMap, so their order need not follow
			// the text.
			for (AnnotationSet as : linerOut.values()){
				for (Annotation ann : as.chunkSet()){
					result.addNamedEntity(ann.getBaseText(), ann.getText());
				}
			}
			return result;
		}
		else{
			throw new Exception("Model initialized with tagger only, use processLemmas() instead");
		}
		
	}

	@Override
	public Result processLemmas(String text) {
		Result result = new Result("pl");
		//First tag with WCRFT
		String taggerOut = null;
		try {
			// The output has one "orth TAB base TAB ctag" line per token and a blank line between
			// sentences.
			taggerOut = wcrft.process(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Then parse the string into word triplet (form, base, ctag)
		for (String tokenStr : taggerOut.split("\n")){
			// Blank lines mark sentence ends and carry no token.
			if (tokenStr.equals(""))
				// ignore sentence division;
				continue;
			String[] attrs = tokenStr.trim().split("\t");
			// Column 1 is the base form, so "kotem\tkot\tsubst" adds "kot".
			result.addLemma(attrs[1]);
		}
		return result;
	}

	/**
	 * Translates string received from {@link WCRFT#process} to Document object required by
	 * {@link liner2}
	 * @param taggerOut tagger output in the form of string
	 * @return document object
	 */
	private Document taggerToLiner(String taggerOut){
		// Define token structure
		TokenAttributeIndex attrIdx = new TokenAttributeIndex();
		// This order fixes the attribute indices used by Token, and later by getIndex("base").
		attrIdx.addAttribute("orth");
		attrIdx.addAttribute("base");
		attrIdx.addAttribute("ctag");
		// initialize document and paragraph
		// WCRFT does not report paragraph boundaries
		Document doc = new Document("linerInput",attrIdx);
		Paragraph p = new Paragraph("");
		doc.addParagraph(p);
		Sentence sent = new Sentence();
		for (String tokenStr : taggerOut.split("\n")){
			// A blank line closes the current sentence.
			if (tokenStr.equals("")){
				p.addSentence(sent);
				sent = new Sentence();
				continue;
			}
			String[] attrs = tokenStr.trim().split("\t");
			// Tag gets base and ctag. orth is the token text.
			Token token = new Token(attrs[0],new Tag(attrs[1],attrs[2],false),attrIdx);
			sent.addToken(token);
		}
		// split drops trailing empty strings, so the final blank line never reaches the loop. This
		// call keeps the last sentence.
		p.addSentence(sent);
		return doc;
	}
}
