/*
 * Finds every view-binding class under com/chat on the test classpath, inflates each one with an
 * activity's LayoutInflater, and checks that no public view field came back null. Class names come
 * from walking the compiled classes folder, and each class's one-argument inflate is called
 * reflectively. All failures are collected into one assertion message, so a single run reports
 * every broken layout.
 */
package com.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Every layout of the tree inflates through its binding, with every bound view found. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // target/classes: the folder four levels above com/chat/base/databinding
        Path classes = Paths.get(getClass().getClassLoader().getResource("com/chat/base/databinding").toURI())
                .getParent().getParent().getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(classes.resolve("com/chat"))) {
            // Only top-level classes in a databinding package whose names end in Binding match,
            // since \w excludes $. For example,
            // com/chat/uikit/databinding/ChatTitleLayoutBinding.class becomes
            // com.chat.uikit.databinding.ChatTitleLayoutBinding.
            names = files.map(file -> classes.relativize(file).toString())
                    .filter(file -> file.matches("com/chat/\\w+/databinding/\\w+Binding\\.class"))
                    .map(file -> file.replace('/', '.').replace(".class", ""))
                    .sorted().collect(Collectors.toList());
        }
        // Guards against an empty scan, which would let the loop pass without checking anything.
        assertTrue(names.contains("com.chat.uikit.databinding.ActChatLayoutBinding"));
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name);
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
                for (Field field : type.getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(binding) == null) {
                        failures.add(name + "." + field.getName() + " not found");
                    }
                }
            } catch (InvocationTargetException e) {
                // A missing view surfaces here: bind's NullPointerException reaches the caller
                // wrapped by invoke.
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
