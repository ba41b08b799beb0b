/*
 * Reads levels.xml from the app assets into a DOM once, in the constructor. That pass also records
 * the highest levelNumber attribute among the root's child elements. createLevel scans the same
 * children and copies five integer attributes from the element whose levelNumber matches into a
 * new GameLevel. Configuration and I/O errors are shown as a Toast and a parse error is printed.
 * In each case _rootNode stays null, which later calls rely on being set.
 */
package com.zalrivel.badbirds;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class LevelFactory {

	// ---------------------------------------------------------------------------------------------
	public LevelFactory(Context context )
	{
		_assetManager = context.getResources().getAssets();
		try 
		{
			DocumentBuilder builder;
			builder = _factory.newDocumentBuilder();
			// try-with-resources closes the asset stream even when parsing throws.
			try (InputStream iStream = _assetManager.open("levels.xml"))
			{
				_document = builder.parse(iStream);
			}
			
			_rootNode = _document.getDocumentElement();
			
			
			NodeList nodeList = _rootNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++)
			{
				Node node = nodeList.item(i);
				// Only element children count, so whitespace text nodes between elements are
				// skipped. A non-numeric levelNumber throws NumberFormatException, which none of
				// the catches below handle.
				if (node instanceof Element)
				{
					Element childElement = (Element) node;
					int val = Integer.parseInt(childElement.getAttribute("levelNumber"));
					// _maxLevel starts at 0, so a file with no level elements reports 0.
					if(val>_maxLevel)
						_maxLevel = val;
				}
			}
		} 
		catch (ParserConfigurationException exception) 
		{
			Toast toast = Toast.makeText(context, "ParserConfigurationException:"+exception.toString(), Toast.LENGTH_LONG);
			toast.show();
		} 
		catch (IOException exception) 
		{
			Toast toast = Toast.makeText(context, "IOException"+exception.toString(), Toast.LENGTH_LONG);
			toast.show();
		} 
		catch (SAXException e) 
		{
		
			e.printStackTrace();
		}
	}
	// ---------------------------------------------------------------------------------------------
	
	
	// ---------------------------------------------------------------------------------------------
	public int getMaxLevel()
	{
		return _maxLevel;
	}
	// ---------------------------------------------------------------------------------------------

	
	// ---------------------------------------------------------------------------------------------
	public GameLevel createLevel(int lvl) 
	{
		
		GameLevel result = new GameLevel();
		result._levelNumber = lvl;
		
		// Needs _rootNode from a successful parse in the constructor.
		NodeList nodeList = _rootNode.getChildNodes();
		Element childElement;
		childElement = null;
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node node = nodeList.item(i);
			if (node instanceof Element)
			{
				childElement = (Element) node;
				int val = Integer.parseInt(childElement.getAttribute("levelNumber"));
				// If no element matches, the result keeps only _levelNumber with default fields.
				// If several match, the last one's values win.
				if(val==lvl)
				{
					result._areaSize = Integer.parseInt(childElement.getAttribute("areaSize"));
					result._nbBirds = Integer.parseInt(childElement.getAttribute("nbBirds"));
					result._nbShots = Integer.parseInt(childElement.getAttribute("nbShots"));
					result._timerDuration = Integer.parseInt(childElement.getAttribute("timerDuration"));
					result._perfectDuration = Integer.parseInt(childElement.getAttribute("perfectDuration"));
				}
			}
		}
		
		// childElement holds the last element visited, not necessarily the match, and this check
		// runs only when Java assertions are enabled.
		assert(childElement != null);

		return result;
	}
	// ---------------------------------------------------------------------------------------------

	protected DocumentBuilderFactory	_factory = DocumentBuilderFactory.newInstance();

	protected AssetManager			_assetManager = null;
	protected Node				_rootNode = null;
	protected Document			_document = null;

	// ---------------------------------------------------------------------------------------------
	protected int				_maxLevel = 0;
												
}
