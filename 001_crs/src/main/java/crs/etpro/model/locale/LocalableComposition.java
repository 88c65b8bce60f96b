/*
 * Concatenates the localized text of child Localables in the order they were added. Children come
 * in through varargs or a collection, and a child that throws is logged without stopping the
 * remaining ones.
 */
package crs.etpro.model.locale;

import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LocalableComposition implements Localable {

    /**
     * Holds the children in insertion order, which fixes the order of the output text.
     */
    private List<Localable> list = new ArrayList<Localable>();

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        
        StringBuilder builder =  new StringBuilder();

        for(Localable localable : list){

            // A child that throws yields null, which StringBuilder.append writes as the text
            // "null".
            builder.append(toLocalizzedString(localable, bundle));
        }

        return builder.toString();
    }

    public void add(Localable... localables){

        for(Localable localable : localables){
            addLocalable(localable);
        }
    }

    public void add(Collection<Localable> localables){

        // Elements are appended in the collection's iteration order after any existing children.
        list.addAll(localables);
        
    }

    private void addLocalable(Localable localables){

        list.add(localables);
    }

    private String toLocalizzedString(Localable localable, ResourceBundle bundle){

        try{

            return localable.toLocalizedString(bundle);

        }catch(Exception e){

            Logger.getLogger(LocalableComposition.class.getName())
                    .log(Level.WARNING, "Exception during the Localable to String of: "
                                + localable, e);

        }
        
        // Reached only when the child's localization threw, including a null child.
        return null;
    }
}
