/*
 * Max object that shows text in non-modal dialogs and collects text typed by the user. setContent
 * keeps and saves a text, then bangs outlet 0. showContent displays a text and bangs outlet 1 when
 * the dialog fires its action. askMessage opens a dialog prefilled with the kept text and sends
 * the entered text out of outlet 1. Dialogs are created on fresh threads.
 */
package com.weldalia.tampura.tools;

import com.cycling74.max.Atom;
import com.cycling74.max.Executable;
import com.cycling74.max.MaxSystem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jka.mem.StoredPreferences;
import jka.mxj.MaxObject;

public class ShowMessage extends MaxObject
{
    public ShowMessage()
    {
        // declare one inlet and two outlets
        declareIO(1, 2);
    }

    public void showContent(String title,String suffix,String message)
    {

        Thread t=new Thread()
        {
            public void run()
            {
                ActionListener l=new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        outletBang(1);
                    }
                };

                MessageDialog d = new MessageDialog(title,suffix,message,l);
                d.setModal(false);
                d.show();
            }
        };
        t.setName("jka.showContent");
        t.start();
    }

    public void showContent(String title,String suffix)
    {
        // Shows the text last given to setContent, which is empty until then.
        showContent(title,suffix,content);
    }

    public void askMessage(final String title, final String suffix)
    {
        MessageListener captured=new MessageListener() {

            public void onMessage(String message)
            {
                // Lines are trimmed and joined with no separator, so lines "ab " and " cd" become
                // "abcd".
                String t[]=message.split("\n");

                String joined="";

                for (int i=0;i<t.length;i++)
                {
                    joined+=t[i].trim();
                }

                final String finalMessage=joined;

                // Output is deferred to Max's main thread instead of being sent from the dialog's
                // thread.
                MaxSystem.defer(new Executable() {
                    public void execute() {
                        outlet(1,finalMessage);
                    }
                });
            }
        };


        Thread t=new Thread()
        {
            public void run()
            {
                FileLoadDialog d = new FileLoadDialog(title,suffix,content);
                d.setCallback(captured);
                d.setModal(false);
                d.show();
            }
        };
        t.setName("jka.askMessage");
        t.start();
    }

    private String content="";

    public void setContent(Atom content[])
    {
        // Atoms are joined into one string, kept for later dialogs and saved under the CHA
        // preference; a save failure is printed and the bang still goes out.
        this.content=Atom.toOneString(content);
        try {
            StoredPreferences.setString("CHA", this.content);
            StoredPreferences.save();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        outletBang(0);
    }
}
