package taltaro;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * A class to store results of lemmatization.
 * Stores language, text tokens as lemmas, and recognized named entities.
 * Named entities are stored in 
 * an array of named entity lemmas and an array of named entity forms.
 * Outputs are generated as one string interleaved with a semicolon ";". Null values are allowed
 *
 */

public class Result {
	/**
	 * namedentitylemmas and namedentityforms are parallel: index i in both lists refers to the
	 * same entity.
	 */
	private String language;
	ArrayList<String> lemmas;
	ArrayList<String> namedentitylemmas;
	ArrayList<String> namedentityforms;
	
	/**
	 * initialize an empty result object with the given language
	 * @param lang the language for the current result
	 */
	public Result(String lang) {
		language = lang;
		lemmas = new ArrayList<String>();
		namedentitylemmas =  new ArrayList<String>();
		namedentityforms = new ArrayList<String>();
	}

	/**
	 * adds one token in lemma space
	 * @param lemma the text representing lemma to be added
	 */
	public void addLemma(String lemma) {
		lemmas.add(lemma);
	}

	/**
	 * adds a token representing a named entity in lemma space and form space
	 * @param namedEntityLemma representation of named entity in lemma space
	 * @param namedEntityForm representation of named entity in 'plain language'
	 */
	public void addNamedEntity(String namedEntityLemma, String namedEntityForm) {
		// Both lists always grow together, so they stay the same length.
		namedentitylemmas.add(namedEntityLemma);
		namedentityforms.add(namedEntityForm);
	}

	
	/**
	 * get the saved language
	 * @return one string representing the name of the saved language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * get all the tokens added as lemmas, returns null values as empty strings
	 * @return one string which is a concatenation of stored string in fields lemmas,
	 * separated by a  ';'
	 */
	public String getLemmas() {
		// StringUtils.join writes null elements as empty strings. A ";" inside a lemma is not
		// escaped, so the output cannot always be split back into the same tokens.
		return(StringUtils.join(lemmas, ";"));
	}

	/**
	 * get all the tokens representing named entities in lemma space
	 * @return one string which is a concatenation of stored string in 
	 * field namedentitylemmas, separated by a ';'
	 */
	public String getNamedEntityLemmas() {
		return(StringUtils.join(namedentitylemmas, ";"));
	}

	/**
	 * get all the tokens representing named entities in 'plain language' form
	 * @return one string which is a concatenation of stored string in 
	 * field namedentityforms, separated by a ';'
	 */
	public String getNamedEntityForms() {
		return(StringUtils.join(namedentityforms, ";"));
	}
}
