package unnamed;

/**
 * Receives the AdLoadTask whose page has been loaded.
 */
public interface HtmlLoadListener {
	
	public abstract void onLoadFinished(AdLoadTask htmlLoader);

}
