/*
 * Max object that turns a sound file name into a full path. search tries, in order: a static
 * cache, names that already hold a colon, names starting with two colons, the default samples
 * folder itself, and then its subfolders searched for .aif or .aiff files. Found paths go out as a
 * native path on outlet 1 and a Max path on outlet 0, and are cached by the requested name. Names
 * that aren't found produce an error, and nothing is cached for them.
 */
package com.weldalia.tampura.tools;

import com.weldalia.tampura.config.TampuraPreferences;
import com.cycling74.max.MaxSystem;

import java.io.File;
import java.io.FileFilter;
import java.util.Hashtable;

import jka.mxj.MaxObject;

/**
 * Find full file path of sound files and vends it to the next processing box using java strings
 */
public class SoundFileFinder extends MaxObject
{
    public SoundFileFinder()
    {
        declareIO(1, 2);
        setInletAssist(0,"Commande");
        setOutletAssist(0,"Nom du fichier trouvé en sortie. Aucune sortie si non trouvée");
        setOutletAssist(1,"Nom du fichier au format Java");
    }

    /**
     * Maps a requested name to its Max path; shared by all instances and only ever added to.
     */
    private static final Hashtable pathCache=new Hashtable();

    /**
     * Used to restrict file browsing on suitable audio files
     */
    private static final FileFilter soundFileFilter = new FileFilter()
    {
        public boolean accept(File pathname)
        {
            try
            {
                // Directories pass first so the recursive search can descend; files must be
                // readable and end in .aif or .aiff, in any case.
                if (pathname.isDirectory()) return true;
                String canonicalName=pathname.getCanonicalPath().toLowerCase();

                return (pathname.canRead() &&
                        pathname.isFile() &&
                                 ((canonicalName.endsWith(".aif")) ||
                                 (canonicalName.endsWith(".aiff")))
                         );
            }
            catch (Exception ex)
            {
                return false;
            }
        }
    };


    public void search(String fileName)
    {
        if (tryCachedPath(fileName))
        {
            return;
        }
        // A colon after the first character, as in Disk:/samples/a.aif, marks a full path, which
        // is cached and output unchanged.
        if (fileName.indexOf(':')>0)
        {
            cachePath(fileName,fileName);
            return;
        }
        // A leading :: puts its colon at index 0, so it gets past the test above; such names go
        // out unchanged on both outlets and aren't cached.
        if (fileName.startsWith("::"))
        {
            outputAsIs(fileName);
            return;
        }

        // Only the last path component is searched for: sub/tanpura.aif looks for tanpura.aif.
        String name=new File(fileName).getName();

        //current work folder=samples folder=default samples folder
        File currentWorkFolder =TampuraPreferences.getDefaultSamplesFolder();

        if (!currentWorkFolder.exists())
        {
            error("Impossible to find file "+name+" in "+currentWorkFolder.getAbsolutePath()+" as base folder is not found");
            return;
        }

        //1st try: direct file inside the samples folder
        File directChild =new File(currentWorkFolder, name);

        if (directChild.exists())
        {
            // A direct child is taken whatever its extension; only the recursive search filters by
            // type.
            cacheFile(fileName, directChild);
            return;
        }

        //2nd try: look for the file name down in all subfolders
		{
            directChild =findFileRecursive(currentWorkFolder,name);

            if(directChild !=null) {
                cacheFile(fileName, directChild);
                return;
			}
		}

        // Nothing is cached on failure, so the next request for this name searches again.
        error("Impossible to find file "+name+" in "+currentWorkFolder.getAbsolutePath()+" and subfolders");
    }

    private boolean tryCachedPath(String fileName)
    {
        String ori=(String)pathCache.get(fileName);

        if (ori!=null)
        {
            outputPath(ori);
            return true;
        }

        return false;
    }

    private void cachePath(String fileName, String out)
    {
        pathCache.put(fileName,out);
        outputPath(out);
    }

    private void outputPath(String out)
    {
        // Outlet 1 is sent before outlet 0.
        outlet(1,MaxSystem.maxPathToNativePath(out));
        outlet(0,out);
    }

    private void outputAsIs(String out)
    {
        outlet(1,out);
        outlet(0,out);
    }

    private void cacheFile(String fileName, File directChild)
    {
        String out=MaxObject.conformFileName(directChild);
        cachePath(fileName,out);
    }

    private File findFileRecursive(File uniqueFolder,String fileName)
    {
        File locate=null;

        File children[] = uniqueFolder.listFiles(soundFileFilter);

        // Search is depth first and stops at the first match in listing order; a folder that
        // can't be listed holds nothing.
        for (int k = 0; children != null && k < children.length && locate==null; k++)
        {
            File child = children[k];

            if (child.isDirectory())
            {
                locate=findFileRecursive(child,fileName);
            }
            else
            {
                // The match is on the exact, case-sensitive name.
                if (child.getName().equals(fileName))
                {
                    return child;
                }
            }
        }

        return locate;
    }
}
