// Plain page script: shows the clone status and the devices, and starts or stops a clone.
function get(path, done) {
    var req = new XMLHttpRequest();
    req.onload = function () { done(JSON.parse(req.responseText)); };
    req.open("GET", "/rest/clone/" + path);
    req.send();
}

function showError(answer) {
    document.getElementById("error").textContent = answer.error ? answer.error.errormessage : "";
    return !answer.error;
}

function refresh() {
    get("status", function (answer) {
        if (showError(answer)) {
            var s = answer.message;
            document.getElementById("status").textContent = s.nomeimpianto + ": " + s.cloned + " / " + s.total;
        }
    });
    get("all", function (answer) {
        var list = document.getElementById("devices");
        list.innerHTML = "";
        if (!showError(answer)) return;
        answer.message.forEach(function (d) {
            var row = document.createElement("li");
            var button = document.createElement("button");
            button.textContent = d.cloned ? "\u2713" : "\u25B6";
            button.onclick = function () { get("start/" + d.address, function (a) { showError(a); refresh(); }); };
            row.appendChild(button);
            row.appendChild(document.createTextNode(" " + d.area + "." + d.linea + "." + (d.address & 0xFF)
                + " " + d.descBreve + " " + d.descUtente));
            list.appendChild(row);
        });
    });
}

window.onload = refresh;
