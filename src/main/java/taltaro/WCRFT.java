package taltaro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Passes data to Polish tagger wcrft2, run as a command-line tool.
 *
 */
public class WCRFT {

	/**
	 * Initialize the wcrft with given configuration and model paths
	 * @param configPath path to configuration file,
	 * {@link LanguageProcessor#getModelPath(String)}.
	 * @param modelPath path to model directory,
	 * {@link LanguageProcessor#getModelPath(String)}.
	 * @throws IOException
	 */
	public WCRFT(String configPath, String modelPath) throws IOException {
		this.configPath = configPath;
		this.modelPath = modelPath;
		// type defaults to 0, so no process starts here. In mode 0, a process is started by each
		// process() call instead.
		if (type > 0)
			wcrft_start();
	}

	/**
	 * Creates an instance without setting configuration or model paths.
	 * @param configPath path to configuration file (ignored)
	 */	
	public WCRFT(String configPath) {
	}
	
	/**
	 * Process a given text with wcrft
	 * @param text input text
	 * @return wcrft response, string containing tagged words in the form "word TAB lemma TAB tag".
	 * Sentences are split with a empty string.
	 * @throws IOException
	 */
	public String process(String text) throws IOException {
		// Empty input returns "" without running the tool.
		try {
			return wcrft_process(text);
		} finally {
			// In mode 0 the process, its streams and its error file are released, also when the call
			// fails, and the next call starts a new process.
			if (type == 0)
				this.Close();
		}
	}
	
	/**
	 * Close the WCRFT process
	 * @throws IOException in case of io error
	 */
	public void Close() throws IOException {
	    // Streams are closed before the process is destroyed. All fields are nulled, so calling
	    // Close again does nothing.
	    if (wcrft_stderr != null) {
	      wcrft_stderr.close();
	      wcrft_stderr = null;
	    }
	    if (wcrft_stdin != null) {
	      wcrft_stdin.close();
	      wcrft_stdin = null;
	    }
	    if (wcrft_stdout != null) {
	      wcrft_stdout.close();
	      wcrft_stdout = null;
	    }
	    if (wcrft_process != null) {
	      wcrft_process.destroy();
	      wcrft_process = null;
	    }
	    if (wcrft_errfile != null) {
	      wcrft_errfile.delete();
	      wcrft_errfile = null;
	    }
	  }
	
    /**
     * Call Close() in the object finalize method
     */	
	  @Override
	  public void finalize() {	  
		try {
			this.Close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	  }
	  
	  /**
	   * 0 for subprocess per text chunk call
	   * 1 for python persistent wcrft process
	   */
	  static int type = 0;

	  private String configPath;
	  private String modelPath;

	 /**
	  * dummy example for testing
	  * @param args
	  * @throws IOException
	  */
	  public static void main (String [] args) throws IOException{
			String model = "/usr/local/lib/python2.7/dist-packages/wcrft-0.9.5-py2.7.egg/wcrft/model/model_nkjp10_wcrft_s2/";
			String config = "nkjp_s2.ini";
			WCRFT wcrft = new WCRFT(config, model);
			System.out.println("Uruchomiony");
			String test = "Panna Aleksandra wraz z krewną swą panną Kulwiecówną siedziały w pośrodku, a dziewczęta po bokach na ławach; wszystkie kądziel prządły. Na potężnym kominie ze zwieszonym okapem paliły się kłody sosnowe i karpy, to przygasając, to znów strzelając jasnym, wielkim płomieniem lub skrami, w miarę jak stojący wedle komina wyrostek przyrzucał drobniejszych brzeźniaków i łuczywa. Gdy płomień strzelił jaśniej, widać było ciemne drewniane ściany ogromnej izby z nadzwyczaj niskim, belkowanym sufitem. U belek wisiały na niciach różnokolorowe gwiazdki uczynione z opłatków, kręcące się w cieple, a zza belek wyglądały motki lnu, zwieszające się na obie strony, jakby tureckie zdobyczne buńczuki. Cały niemal pułap był nimi założony. Po ścianach ciemnych błyszczały jakoby gwiazdy statki cynowe, większe i mniejsze, stojące lub poopierane na długich półkach dębowych.";
			String res = wcrft.process(test);
			System.out.println(res);
			wcrft.Close();
			System.out.println("Koniec");
		}
	
	/**
	 * java ProcessBuilder
	 */
	private Process wcrft_process = null;
	private ProcessBuilder wcrft_pb = null;
	
	/**
	 * Process interface Streams
	 */
	private BufferedReader wcrft_stderr,wcrft_stdout;
	/**
	 * wcrft_stdin writes to the tool's input, and wcrft_stdout reads the tool's output.
	 */
	private BufferedWriter wcrft_stdin;
	/**
	 * File that takes the tool's stderr, so warnings cannot fill a pipe that is read only after the
	 * output.
	 */
	private File wcrft_errfile;
    
	/**
	 * String to collect error messages from process
	 */
	private String wcrft_error = "";
    
	/**
	 * Record errors from reading process stderr
	 * @throws IOException
	 */
	private void get_errors() throws IOException{
		String line;
		wcrft_error = "";
		// Reads what the tool has written to its error file; it is called once the output has
		// ended.
		while ((line = wcrft_stderr.readLine()) != null){
			wcrft_error += line;
			System.out.println(line);
		}
		if (!wcrft_error.isEmpty()){
			throw new IOException(wcrft_error); // TODO : better exceptions
		}
	}
	/**
	 * Run wcrft
	 * @throws IOException
	 */
	private void wcrft_start() throws IOException {
		if (type == 0){
	        // Mode 0 runs the wcrft command with "-" as input, reading text from stdin and writing
	        // iob-chan output.
	        wcrft_pb = new ProcessBuilder("wcrft", configPath, "-d", modelPath, "-i", "txt", "-o","iob-chan","-C","-");
		}
		if (type == 1){
			// Mode 1 keeps one Python daemon alive across calls. "-u" makes its output unbuffered.
			wcrft_pb = new ProcessBuilder("python", "-u","tooldaemon.py", modelPath);}
	    wcrft_errfile = File.createTempFile("wcrft", ".err");
	    wcrft_pb.redirectError(wcrft_errfile);
	    wcrft_process = wcrft_pb.start();
	    if(wcrft_process == null){
	      throw new IOException("Unable to run wcrft"); // TODO : better exceptions
	    }
	    wcrft_stderr = new BufferedReader(new FileReader(wcrft_errfile));
	    wcrft_stdout=new BufferedReader(new InputStreamReader(wcrft_process.getInputStream()));
	    wcrft_stdin=new BufferedWriter(new OutputStreamWriter(wcrft_process.getOutputStream()));
	  }
	/**
	 * run wcrft on given text
	 * @param text text
	 * @return tagger output
	 * @throws IOException
	 */
	private String wcrft_process(String text) throws IOException {
		// In mode 1, input is handled per line, so line breaks are removed to keep the text as a
		// single request.
		if (type == 1)
			// python works per line
		    text = text.replace("\n", "").replace("\r", "");
	    if(text.equals(""))
	      return "";

	    // Mode 0 starts a fresh tool process for every text.
	    if (type == 0)
	    	// type 0 run the tool, collect results and close process
	    	wcrft_start();
	    
	    //write text to tool's stdin
	    wcrft_stdin.write(text+"\n"+"\n");
	    wcrft_stdin.flush();
	    // Both flushes run before reading, so the tool sees the whole text, which ends with a
	    // blank line.
	    wcrft_process.getOutputStream().flush();
	    // Closing the tool's input signals end of text, which lets the read loop below reach end
	    // of stream.
	    if (type == 0)
	    	// type 0 does not require permanent stdin
	    	wcrft_stdin.close();
	    // collect from stdout    
	    StringBuilder sb = new StringBuilder();
	    String line;
	    // Each line gets its '\n' back, so blank sentence separators survive for the parsers.
	    while ((line = wcrft_stdout.readLine()) != null) {
	        sb.append(line);
	        sb.append('\n');
	    }
	    // Stderr is read only when no output came back.
	    if (sb.length() < 1){
	    	//if returned string is too short, check for wcrft_stderr for errors
	    	get_errors(); // reads wcrft_stderr and raises an IOException if it reported errors
	    	}
	    return sb.toString();
	  }
}
