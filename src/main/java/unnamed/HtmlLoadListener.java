package unnamed;

/**
 * Receives the HtmlLoader whose html has been loaded.
 */
public interface HtmlLoadListener {
	
	public abstract void onHtmlLoaded(HtmlLoader htmlLoader);

}
